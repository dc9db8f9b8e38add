package com.cyvenor.newbee.bcal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ImageView;

import com.cyvenor.newbee.NBApplication;
import com.cyvenor.newbee.bcal.bitmapcompress.CompressOptions;
import com.cyvenor.newbee.bcal.bitmapcompress.CompressResult;
import com.cyvenor.newbee.bcal.bitmapcompress.NBBitmapCompressService;
import com.cyvenor.newbee.bcal.datacollection.NBDataCollector;
import com.cyvenor.newbee.bcal.eventbus.NBEvent;
import com.cyvenor.newbee.bcal.eventbus.NBEventBus;
import com.cyvenor.newbee.bcal.eventbus.NBEventObserver;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;
import com.cyvenor.newbee.bcal.kv.NBKV;
import com.cyvenor.newbee.model.NewBeeBaseResponse;
import com.cyvenor.newbee.model.video.ConfigBean;
import com.cyvenor.newbee.net.NBApiManager;
import com.cyvenor.newbeeimpls.bitmapcompress.NBBitmapCompressServiceImpl;
import com.cyvenor.newbeeimpls.datacollect.NewBeeCollectDataService;
import com.cyvenor.newbeeimpls.datacollect.NewBeeCollectDataServiceNew;
import com.cyvenor.newbeeimpls.device.NewBeeDeviceService;
import com.cyvenor.newbeeimpls.eventbus.NewBeeEventBusService;
import com.cyvenor.newbeeimpls.imageload.NewBeeImageLoadService;
import com.cyvenor.newbeeimpls.kv.NewBeeKVService;
import com.cyvenor.newbeeimpls.log.NewBeeLogService;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class CoreScratchTest {
    @Rule public StandInRule server = new StandInRule();

    Application app;

    @Before
    public void setUp() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        app = RuntimeEnvironment.getApplication();
        NBApplication.attach(app, "test");
        NewBeeBCALContext c = NewBeeBCALContext.getIns();
        c.init(app);
        c.register("log", NewBeeLogService.class);
        c.register("keyValue", NewBeeKVService.class);
        c.register("device", NewBeeDeviceService.class);
        c.register("imageLoad", NewBeeImageLoadService.class);
        c.register("eventBus", NewBeeEventBusService.class);
        c.register("collectData", NewBeeCollectDataService.class);
        c.register("collectDataNew", NewBeeCollectDataServiceNew.class);
        c.register("compress", NBBitmapCompressServiceImpl.class);
        NBDataCollector.service().init();
    }

    @Test
    public void kv() {
        NBKV.putBool("a", true);
        NBKV.putLong("b", 5L);
        NewBeeBCALContext.getIns().register("keyValue", NewBeeKVService.class);
        assertTrue(NBKV.getBool("a", false));
        assertEquals(5L, NBKV.getLong("b", 0));
    }

    @Test
    public void events() {
        List<Integer> got = new ArrayList<>();
        NBEventObserver<String> o = e -> got.add(e.getCode());
        NBEventBus.getDefault().register(o);
        NBEventBus.getDefault().send(new NBEvent<>(1, "x"));
        Thread t = new Thread(() -> NBEventBus.getDefault().send(new NBEvent<>(2)));
        t.start();
        try { t.join(); } catch (InterruptedException ignored) {}
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1, 2), got);
    }

    @Test
    public void image() throws Exception {
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        File f = new File(app.getCacheDir(), "img.png");
        try (FileOutputStream os = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, os); }
        ImageView iv = new ImageView(app);
        iv.setLayoutParams(new android.view.ViewGroup.LayoutParams(40, 30));
        final boolean[] failed = {false};
        com.cyvenor.newbee.bcal.imageload.NBImageLoadService.load(app, com.cyvenor.newbee.bcal.imageload.ImageConfigImpl.builder().url("/nope.png").loadListener(new com.cyvenor.newbee.bcal.imageload.ImageRequestListener() {
            public void onResourceReady(android.graphics.drawable.Drawable d) {}
            public void onLoadFailed() { failed[0] = true; }
        }).build());
        NBImageLoadService.loadImage(iv, f.getAbsolutePath());
        long end = System.currentTimeMillis() + 5000;
        while (iv.getDrawable() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(iv.getDrawable());
        end = System.currentTimeMillis() + 5000;
        while (!failed[0] && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
        assertTrue(failed[0]);
        System.out.println("IMG " + iv.getDrawable().getIntrinsicWidth() + "x" + iv.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void compress() {
        Bitmap b = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        CompressOptions o = new CompressOptions();
        o.width = 100; o.height = 100; o.config = Bitmap.Config.RGB_565;
        o.output = new File(app.getCacheDir(), "out/c.jpg").getAbsolutePath();
        CompressResult r = NBBitmapCompressService.compressBitmapSync(b, o);
        assertTrue(String.valueOf(r.error), r.success);
        BitmapFactory.Options bo = new BitmapFactory.Options(); bo.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(r.output, bo);
        System.out.println("CMP " + bo.outWidth + "x" + bo.outHeight + " " + bo.outMimeType + " " + new File(r.output).length());
    }

    @Test
    public void collect() throws Exception {
        Map<String, Object> m = new HashMap<>();
        m.put("logtype", "click"); m.put("pos", 3);
        NBDataCollector.getIns().send(m);
        List<JsonElement> got = server.server().awaitRecords("collect", 1, 5000);
        System.out.println("COL " + got);
        assertEquals(1, got.size());
    }

    @Test
    public void api() throws Exception {
        NewBeeBaseResponse<ConfigBean> r = NBApiManager.getIns().getApiService().remoteConfig().execute().body();
        assertEquals(200, r.getCode());
        System.out.println("API " + r.getData().getIsShowLibrary());
    }
}
