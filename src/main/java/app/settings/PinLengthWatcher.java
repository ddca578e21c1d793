package app.settings;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.pridanex.scout.stealthmode.R;

/**
 * Subclasses must be PinEntryWatcher: the cast in afterTextChanged runs on every edit and throws
 * otherwise.
 */
public abstract class PinLengthWatcher<T extends EditText> implements TextWatcher
{
  public T editText;

  public PinLengthWatcher(T editText){
    this.editText = editText;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {

  }

  @Override
  public void afterTextChanged(Editable s)
  {
    PinEntryWatcher watcher = (PinEntryWatcher) this;
    // A PIN holds at most eight characters; longer input is cut back and the user is told why
    if(editText.getText().length() > 8)
    {
      // setText re-enters this method at length 8, which passes the check; 12 pasted digits keep
      // the first 8.
      Context context = watcher.context;
      StealthModeController.showToast(context, context.getResources().getString(R.string.pin_error_prompt));
      editText.setText(editText.getText().toString().substring(0, 8));
      editText.setSelection(editText.getText().length());
    }
  }
}
