/*
 * Persists Parcelable objects as marshalled byte arrays, one record per object, and hands back
 * only their ids; loadParcelables turns those ids back into objects using the matching Creator.
 */
package com.garratro.billet.commonlib.data.dto;

import android.os.Parcelable;

import com.garratro.billet.commonlib.App;
import com.garratro.billet.commonlib.utils.ViewUtils;

import io.objectbox.annotation.Entity;

import java.util.ArrayList;
import java.util.List;

@Entity
public class ParcelBytes {
    public long id;

    public byte[] data;

    public ParcelBytes(long id, byte[] data) {
        this.id = id;
        this.data = data;
    }

    public static <T extends Parcelable> List<T> loadParcelables(long[] ids, Parcelable.Creator<T> creator) {
        List<T> result = new ArrayList<>();
        // Ids with no record, or with a record that has no data, are skipped, so the result may be
        // shorter than ids and its indices need not line up.
        for (long id : ids) {
            ParcelBytes bytes = App.getBoxStore().f(ParcelBytes.class).e(id);
            if (bytes != null) {
                if (bytes.data != null) {
                    result.add(ViewUtils.unmarshall(bytes.data, creator));
                }
            }
        }
        return result;
    }

    public static <T extends Parcelable> long[] saveParcelables(List<T> list) {
        long[] result = new long[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // Starts with id 0; result[i] takes the id read back after p, so the returned array
            // follows list order.
            ParcelBytes bytes = new ParcelBytes(0, ViewUtils.marshall(list.get(i)));
            App.getBoxStore().f(ParcelBytes.class).p(bytes);
            result[i] = bytes.id;
        }
        return result;
    }
}
