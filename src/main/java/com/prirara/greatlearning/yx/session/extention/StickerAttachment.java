/*
 * Sticker payload holding a catalog and a chartlet name, packed under the keys "catalog" and
 * "chartlet".
 */
package com.prirara.greatlearning.yx.session.extention;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.util.file.FileUtil;

/**
 * 贴图消息
 */
public class StickerAttachment extends CustomAttachment {

    public String catalog;
    public String chartlet;
    public final String KEY_CATALOG = "catalog";
    public final String KEY_CHARTLET = "chartlet";

    public StickerAttachment() {
        // toJson writes type 3, but CustomAttachParser.parse has no case for it, so received
        // sticker JSON comes back as a DefaultCustomAttachment.
        super(CustomAttachmentType.Sticker);
    }

    @Override
    public void parseFields(JSONObject data) {
        catalog = data.getString(KEY_CATALOG);
        chartlet = data.getString(KEY_CHARTLET);
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();

        data.put(KEY_CATALOG, catalog);
        data.put(KEY_CHARTLET, chartlet);

        return data;
    }

    public String getCatalog() {
        return catalog;
    }

    public String getChartlet() {
        return chartlet;
    }

    public StickerAttachment(String catalog, String chartlet) {
        this();
        this.catalog = catalog;
        // Only chartlet goes through FileUtil.getFileNameNoEx; catalog is stored as given, and
        // parseFields stores both unchanged.
        this.chartlet = FileUtil.getFileNameNoEx(chartlet);
    }


}
