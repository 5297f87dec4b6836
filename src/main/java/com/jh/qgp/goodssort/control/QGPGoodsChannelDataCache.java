/*
 * Persists channel-info and recommendation responses as JSON strings in SharedPreferences, and
 * reads them back. Each channel gets its own preferences file per kind of data, and the value is
 * stored under the channel id as key. Each save overwrites the earlier value for that channel and
 * kind. Each read returns null when nothing has been saved.
 */
package com.jh.qgp.goodssort.control;

import android.content.Context;
import android.content.SharedPreferences;

import com.jh.common.app.application.AppSystem;
import com.jh.qgp.goodssort.dto.ChannelInfoResDTO;
import com.jh.qgp.goodssort.dto.ChannelRecommendResDTO;
import com.jh.util.GsonUtil;

public class QGPGoodsChannelDataCache {

    /**
     * 获取频道信息缓存
     */
    public static ChannelInfoResDTO getChannelDataCache(String channelId) {
        // For a channel id of "12", this reads the file "channelId12" under the key "12".
        SharedPreferences sp = AppSystem.getInstance().getContext()
                .getSharedPreferences("channelId"+channelId,
                        Context.MODE_PRIVATE);
        String result = sp.getString(channelId, null);
        if (result != null) {
            // The stored string is whatever GsonUtil.format produced on save, parsed back into the
            // response class.
            return GsonUtil.fromJson(result, ChannelInfoResDTO.class);
        }
        return null;
    }

    /**
     * 保存频道信息缓存
     */
    public static void saveChannelCache(ChannelInfoResDTO data, String channelId) {

        SharedPreferences sp = AppSystem
                .getInstance().getContext().getSharedPreferences("channelId"+channelId,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(channelId, GsonUtil.format(data));
        // commit writes synchronously on the calling thread, here the network callback, before the
        // method returns.
        editor.commit();

    }


    /**
     * 获取推荐信息缓存
     */
    public static ChannelRecommendResDTO getRecommendDataCache(String channelId) {
        // The separate "channelIdrecommend" prefix keeps recommendations apart from channel info
        // for the same id. For example, "channelIdrecommend12" and "channelId12" are different
        // files.
        SharedPreferences sp = AppSystem.getInstance().getContext()
                .getSharedPreferences("channelIdrecommend"+channelId,
                        Context.MODE_PRIVATE);
        String result = sp.getString(channelId, null);
        if (result != null) {
            return GsonUtil.fromJson(result, ChannelRecommendResDTO.class);
        }
        return null;
    }

    /**
     * 保存推荐信息缓存
     */
    public static void saveRecommendCache(ChannelRecommendResDTO data, String channelId) {

        SharedPreferences sp = AppSystem
                .getInstance().getContext().getSharedPreferences("channelIdrecommend"+channelId,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Overwrites any earlier recommendation for this channel. The caller saves only page 1.
        editor.putString(channelId, GsonUtil.format(data));
        editor.commit();

    }
}
