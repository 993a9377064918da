/*
 * Gson model of one page of results: the items under content and a last flag that stays false when
 * the key is absent.
 */
package app.bitmap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PagedResponse<T> {
    @Expose
    @SerializedName("content")
    public List<T> content;

    @Expose
    @SerializedName("last")
    public boolean last;
}
