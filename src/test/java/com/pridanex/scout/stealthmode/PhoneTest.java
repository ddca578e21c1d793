/*
 * Base class for the Robolectric tests, whose After hook calls Phone.reset so no static state
 * carries into the next test.
 */
package com.pridanex.scout.stealthmode;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs under Robolectric and clears the app's statics after each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class PhoneTest {
    @After
    public void clearAppStatics() {
        Phone.reset();
    }
}
