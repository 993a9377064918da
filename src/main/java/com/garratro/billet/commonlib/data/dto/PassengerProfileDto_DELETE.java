/*
 * Holds a passenger profile and its identity documents, and can be built from a TrainPerson. That
 * constructor copies the personal fields and reduces the person's document list to one active
 * entry.
 */
package com.garratro.billet.commonlib.data.dto;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.data.dtotrain.TrainPerson;

import java.util.ArrayList;
import java.util.List;

@Keep
public class PassengerProfileDto_DELETE {
	public String id;
	public String lastName;
	public String firstName;
	public String patronymicName;
	public int gender;
	public String birthday;
	public String email;

	public List<PersonData> personDatas;

	@Keep
	public static class PersonData {
		/**
		 * These defaults are set on every instance, whether it is built here or by
		 * deserialization.
		 */
		public String dentryKey = "passport_id";
		public String dkey = "data_type";
		public String id;
		public String number;
		public boolean active;
		public String personId;
	}

	public PassengerProfileDto_DELETE() {
	}

	/**
	 * The person must have at least one entry in personDatas, because get(0) throws on an empty
	 * list. Only that first entry is carried over.
	 */
	public PassengerProfileDto_DELETE(TrainPerson person) {
		this.birthday = person.birthday;
		this.email = person.email;
		this.firstName = person.firstName;
		this.gender = person.gender;
		this.id = person.id;
		this.lastName = person.lastName;
		this.patronymicName = person.patronymicName;

		PersonData pd = new PersonData();
		pd.active = true;
		pd.id = person.personDatas.get(0).id;
		pd.number = person.personDatas.get(0).number;
		// The document is linked back to its owner through the person's own id.
		pd.personId = person.id;

		this.personDatas = new ArrayList<>();
		this.personDatas.add(pd);
	}
}
