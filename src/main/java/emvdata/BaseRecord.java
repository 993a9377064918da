/*
 * Serializable base whose toString delegates to h_2.c0 on the object itself; subclasses inherit
 * both.
 */
package emvdata;

import androidx.annotation.NonNull;

import java.io.Serializable;

import u40.h_2;

public abstract class BaseRecord implements Serializable {

	private static final long serialVersionUID = -456811026151402726L;

	@NonNull
	@Override
	public String toString() {
		return h_2.c0(this);
	}
}
