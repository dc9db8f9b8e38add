package com.cyvenor.newbee.model;

import com.cyvenor.newbee.bcal.kv.NBKV;
import com.google.gson.Gson;

/**
 * Player settings served by playerConfig(). save() keeps the last answer in the key-value store.
 */
public class NBPlayerConfig {

    public static void save(NBPlayerConfig config) {
        NBKV.putString("player_config", new Gson().toJson(config));
    }
}
