/*
 * Wraps a list of fields for posting. create starts from a fresh ArrayList and copies data into it
 * only when data is non-null, so add works after create even for null input.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class FieldPostDto {
    public List<FieldDto> fields;

    public static FieldPostDto create(List<FieldDto> data) {
        FieldPostDto post = new FieldPostDto();
        post.fields = new ArrayList<>();
        if (data != null) {
            post.fields.addAll(data);
        }
        return post;
    }

    public void add(FieldDto dto) {
        fields.add(dto);
    }
}
