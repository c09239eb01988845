/*
 * Parses template JSON in two passes: first into a JsonObject tree, then binding that tree to
 * TemplateDefineJsonBean.
 */
package com.oct.ga.comm.parser;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.oct.ga.comm.domain.template.ClwcJsonBean;
import com.oct.ga.comm.domain.template.TemplateDefineJsonBean;

import java.util.List;

public class JsonParser {

    /**
     * Gson instances are thread-safe, so one shared instance serves concurrent calls.
     */
    private static final Gson gson = new Gson();

    /**
     * extAttrType为313时，extAttr解析为ClwcJsonBean，否则为ChecknameJsonBean
     */
    public static TemplateDefineJsonBean json2TemplateDefine(String json, int extAttrType) {
        JsonObject object = gson.fromJson(json, JsonObject.class);
        TemplateDefineJsonBean template = gson.fromJson(object, TemplateDefineJsonBean.class);
        // The choice uses the extAttrType argument, not the parsed field; an absent extAttr key
        // yields null, replacing the first-pass list.
        if (extAttrType == 313) {
            template.setExtAttr(gson.fromJson(object.get("extAttr"), new TypeToken<List<ClwcJsonBean>>() {}.getType()));
        }
        return template;
    }
}
