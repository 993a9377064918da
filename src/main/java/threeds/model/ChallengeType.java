/*
 * Challenge kinds, each carrying a distinct single-bit value so that a set of them packs into one
 * int.
 */
package threeds.model;

import androidx.annotation.NonNull;

import java.util.EnumSet;
import java.util.Iterator;

public enum ChallengeType {
	TEXT(0x01),
	SINGLE_SELECT(0x02),
	MULTI_SELECT(0x04),
	OOB(0x08),
	HTML(0x10);

	public final int value;

	ChallengeType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * ORs the bits of every member, so TEXT and OOB give 0x01 | 0x08 = 0x09, and an empty set
	 * gives 0.
	 */
	public static int toBitmask(@NonNull EnumSet<ChallengeType> challengeTypes) {
		Iterator<ChallengeType> iterator = challengeTypes.iterator();
		int bitmap = 0;
		while (iterator.hasNext()) {
			bitmap |= iterator.next().value;
		}
		return bitmap;
	}
}
