/*
 * Wraps a numeric tag as {"id":"<decimal>"}, so 42 becomes "42".
 */
package com.garratro.billet.clientv2.data.qr

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TagId(tagId: Long) {
	@SerializedName("id")
	@Expose
	val id: String = tagId.toString()
}
