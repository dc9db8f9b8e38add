/*
 * Receives notification clicks and hands the current intent to a ProcessorImpl, which reads the
 * push data, routes to a destination and finishes this activity. A fresh start and a redelivered
 * intent both run the same chain.
 */
package com.cyvenor.newbee.push;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.cyvenor.newbee.push.chain.ProcessorImpl;
import com.cyvenor.newbee.push.chain.PushIntentProcessor;

public class NotificationTempActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("NotificationTemp", "onCreate" + getIntent());
        chain();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("NotificationTemp", "onNewIntent" + intent);
        // setIntent must run before chain, because chain reads getIntent(); without it a reused
        // instance would process the previous click.
        setIntent(intent);
        chain();
    }

    /**
     * Overridable so that a subclass can plug in a different processor.
     */
    public void chain() {
        Log.d("NotificationTemp", "chain");
        PushIntentProcessor processor = new ProcessorImpl();
        processor.process(this, getIntent());
    }
}
