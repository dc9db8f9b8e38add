package com.cyvenor.newbee.vm;

import androidx.lifecycle.ViewModel;

/**
 * Base of the app's view models. It is also used as it is by pages that need no data of their
 * own.
 */
public class NBBaseVM extends ViewModel {
}
