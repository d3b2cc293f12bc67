/*
 * One aarti record that Gson fills from the art_* JSON keys; because it is Serializable, it can be
 * passed to the detail screen inside a Bundle.
 */
package com.obvelin.adapter;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class aartiinfo implements Serializable {
    @SerializedName("art_id")
    public String id;

    @SerializedName("art_file")
    public String audioFile;

    @SerializedName("art_title")
    public String name;

    @SerializedName("art_desc")
    public String content;

    @SerializedName("art_img")
    public String imggod;

}
