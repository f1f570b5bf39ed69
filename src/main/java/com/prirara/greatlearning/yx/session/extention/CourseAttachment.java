/*
 * Course payload carried inside a custom IM message. parseFields reads five keys from the inner
 * JSON object, and packData writes the same five back for CustomAttachment.toJson to wrap under
 * the outer type 8. jsonString produces a flat string of four of them, without "type".
 */
package com.prirara.greatlearning.yx.session.extention;

import com.alibaba.fastjson.JSONObject;

public class CourseAttachment extends CustomAttachment {

    public int type;
    public String name;
    public String image;
    public String domain;
    public String path;

    public CourseAttachment() {
        super(CustomAttachmentType.Course);
    }

    @Override
    public void parseFields(JSONObject data) {
        // getInteger gives null for a missing key, and unboxing it throws; inside
        // CustomAttachParser.parse that is caught, and the attachment is returned with name,
        // image, domain and path left unset.
        type = data.getInteger("type");
        name = data.getString("name");
        image = data.getString("image");
        domain = data.getString("domain");
        path = data.getString("path");
    }

    public String getDomain() {
        return domain;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    /**
     * Returns the parsed payload field, not attachType. After the no-arg constructor with no
     * parse, this is 0 while toJson still writes 8.
     */
    @Override
    public int getType() {
        return type;
    }

    /**
     * Leaves out "type", unlike packData.
     */
    public String jsonString(){
        JSONObject data = new JSONObject();
        data.put("name",name);
        data.put("image",image);
        data.put("domain",domain);
        data.put("path",path);
        return data.toJSONString();
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("type",type);
        data.put("name",name);
        data.put("image",image);
        data.put("domain",domain);
        data.put("path",path);
        return data;
    }

    public CourseAttachment(String name,String image,String domain, String path) {
        this();
        // Aligns the payload type with attachType, so getType and packData's "type" both give 8.
        this.type=CustomAttachmentType.Course;
        this.name=name;
        this.image=image;
        this.domain=domain;
        this.path=path;
    }
}
