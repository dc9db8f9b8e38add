/*
 * Same entry point as its parent, but clicks are processed by VivoProcessorImpl, which reads the
 * push extras directly instead of walking the handler chain.
 */
package com.cyvenor.newbee.push;

import com.cyvenor.newbee.push.chain.PushIntentProcessor;
import com.cyvenor.newbee.push.chain.VivoProcessorImpl;

public class NotificationVivoTempActivity extends NotificationTempActivity {

    @Override
    public void chain() {
        PushIntentProcessor processor = new VivoProcessorImpl();
        processor.process(this, getIntent());
    }
}
