/*
 * Keeps string values keyed by an optional domain and a case-insensitive name in a sorted set,
 * with lookups that fall back from a domain to the null domain. Adding an entry replaces any
 * earlier one with the same key. The nested builder fills a store from a list of items plus
 * optional name lists and single values. StoreItem is the builder's input record, and
 * SortedStoreItem is the stored form whose ordering decides which keys are equal.
 */
package threeds.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import app.codec.MessageTable;
import app.error2.AppException;

public class NameValueStore {

	/**
	 * Ordered by SortedStoreItem.compareTo, so two items are the same key when their domains are
	 * equal (two nulls count as equal) and their names match ignoring case; the value plays no
	 * part.
	 */
	public final TreeSet<SortedStoreItem> entries = new TreeSet<>();

	public void addEntry(String domain, String name, String value) throws AppException {
		SortedStoreItem item = new SortedStoreItem(domain, name, value);
		if (name == null) {
			throw new AppException(MessageTable.get(0, 20, 40), 0);
		}

		// TreeSet.add keeps an existing equal element, so the old one is removed first to let the
		// new value win; adding "Key" after "key" in the same domain replaces it, and the stored
		// name takes the new casing.
		entries.remove(item);
		entries.add(item);
	}

	public Map<String, String> getMapFor(String domain) {

		Map<String, String> hmap = new HashMap<>();

		// Domain matching here is exact and case-sensitive, with null matching only null, and
		// there is no fallback to the null domain as in getValue; names cannot overwrite each
		// other in the map because the set holds at most one per case-insensitive name in a
		// domain.
		for (NameValueStore.SortedStoreItem item : entries) {
			if (item.matchesDomain(domain)) {
				hmap.put(item.name, item.value);
			}
		}
		return hmap;
	}

	public List<String> getListFor(String domain) {
		List<String> list = new ArrayList<>();
		for (NameValueStore.SortedStoreItem item : entries) {
			if (item.matchesDomain(domain)) {
				list.add(item.name);
			}
		}
		return list;
	}

	@SuppressWarnings("SameParameterValue")
	public synchronized String getValue(String domain, String name) throws AppException {
		SortedStoreItem searchItem = new SortedStoreItem(domain, name, "");

		if (name == null) {
			throw new AppException(MessageTable.get(20, 20, 13), 0);
		}

		// ceiling returns the least entry not below the probe; it is the match only if it compares
		// equal, otherwise it is just the next key in order.
		SortedStoreItem item = entries.ceiling(searchItem);
		// When the key is not found in its domain, the lookup is retried in the null domain.
		if ((item == null || item.compareTo(searchItem) != 0) && domain != null) {
			return getValue(null, name);
		}

		// Reached with a null domain, either directly or through the retry, so the recursion stops
		// after one step; a miss in both domains yields the empty string rather than null.
		if (item != null && item.compareTo(searchItem) == 0) {
			return item.value;
		}
		return "";
	}

	public synchronized String removeValue(String domain, String name) throws AppException {
		SortedStoreItem searchItem = new SortedStoreItem(domain, name, "");

		if (name == null) {
			throw new AppException(MessageTable.get(40, 20, 26), 0);
		}

		// Unlike getValue, removal does not fall back to the null domain; the result is the stored
		// name, whose case may differ from the argument, or empty when nothing matched.
		SortedStoreItem item = entries.ceiling(searchItem);

		if (item != null && item.compareTo(searchItem) == 0) {
			entries.remove(item);

			return item.name;
		}
		return "";
	}

	public static class SortedStoreItem implements Comparable<SortedStoreItem> {

		public final String domain;
		public final String name;
		public final String value;

		public SortedStoreItem(String domain, String name, String value) {
			this.domain = domain;
			this.name = name;
			this.value = value;
		}

		@Override
		public int compareTo(SortedStoreItem o) {
			int result;

			// Null domains sort before every non-null domain, non-null domains compare
			// case-sensitively, and names are compared only when the domains tie.
			if (domain == null) {
				if (o.domain != null) {
					result = -1;
				} else {
					result = 0;
				}
			} else if (o.domain == null) {
				result = 1;
			} else {
				result = domain.compareTo(o.domain);
			}

			if (result == 0) {
				result = name.compareToIgnoreCase(o.name);
			}

			return result;
		}

		public boolean matchesDomain(String matchDomain) {
			return (domain == null && matchDomain == null) || (matchDomain != null && matchDomain.equals(domain));
		}
	}

	public static final class StoreItem {

		public final String domain;
		public final String name;
		public final String value;

		public StoreItem(String domain, String name, String[] value) {
			this.domain = domain;
			this.name = name;
			// Array values are stored as one string joined with newlines, so {"a","b"} becomes
			// "a\nb".
			this.value = TextUtils.join("\n", value);
		}

		public StoreItem(String domain, String name, String value) {
			this.domain = domain;
			this.name = name;
			this.value = value;
		}

		public String getValue() {
			return value;
		}

		public String getName() {
			return name;
		}

		public String getDomain() {
			return domain;
		}
	}

	public static final class StoreBuilder {

		public static final String ITEM_DOMAIN_KEY = MessageTable.get(60, 6, 71);
		public static final String ITEM_VALUE_KEY = MessageTable.get(66, 5, 119);
		public static final String IGNORED_NAMES_KEY = MessageTable.get(71, 16, 26);
		public static final String TRUSTED_NAMES_KEY = MessageTable.get(87, 24, 36);
		public static final String WILDCARD_NAMES_KEY = MessageTable.get(111, 13, 81);
		public static final String EXCLUDED_NAMES_KEY = MessageTable.get(124, 12, 42);
		public static final String PRIMARY_VALUE_KEY = MessageTable.get(136, 12, 38);
		public static final String SECONDARY_VALUE_KEY = MessageTable.get(148, 18, 91);
		public static final String TERTIARY_VALUE_KEY = MessageTable.get(166, 14, 107);

		public final List<StoreItem> entries;
		public List<String> ignoredNames;
		public List<String> wildcardNames;
		public List<String> trustedNames;
		public String primaryValue;
		public String secondaryValue;
		public String tertiaryValue;
		public List<String> excludedNames;

		/**
		 * The base value seeds tertiaryValue, not primaryValue, which is set separately through
		 * setPrimaryValue.
		 */
		public StoreBuilder(List<StoreItem> entries, String basePrimaryValue) {
			this.entries = entries;
			tertiaryValue = basePrimaryValue;
		}

		/**
		 * An entry without a key is skipped silently, while a null value is stored as given.
		 */
		public static void addEntryIfPresent(NameValueStore store, String domain, String key, String lineToAdd) {

			if (key != null) {
				store.addEntry(domain, key, lineToAdd);
			}
		}

		/**
		 * Each listed name becomes a key in the given domain with a null value, so only its
		 * presence carries meaning; null names in the list are skipped.
		 */
		public static void addEntries(NameValueStore store, String domain, List<String> list) {

			if (list != null) {
				for (String key : list) {
					addEntryIfPresent(store, domain, key, null);
				}
			}
		}

		public StoreBuilder setPrimaryValue(String primaryValue) {
			this.primaryValue = primaryValue;
			return this;
		}

		public NameValueStore build() {

			// A store needs at least one item, so a null or empty list fails here before anything
			// is built.
			if (entries == null || entries.size() == 0) {
				throw new AppException(MessageTable.get(180, 41, 92), 0);
			}

			NameValueStore store = new NameValueStore();

			for (final StoreItem item : entries) {
				// Each item yields two entries keyed by the item's domain: one in the
				// ITEM_DOMAIN_KEY domain holding the item's name, and one in the ITEM_VALUE_KEY
				// domain holding its value. Items whose domains match ignoring case therefore
				// overwrite each other, and the last one wins.
				addEntryIfPresent(store, ITEM_DOMAIN_KEY, item.domain, item.name);
				addEntryIfPresent(store, ITEM_VALUE_KEY, item.domain, item.value);
			}

			addEntries(store, TRUSTED_NAMES_KEY, trustedNames);
			addEntries(store, IGNORED_NAMES_KEY, ignoredNames);
			addEntries(store, WILDCARD_NAMES_KEY, wildcardNames);
			// The three single values live in the null domain, so getValue reaches them through
			// its fallback whenever a lookup in any domain misses.
			addEntryIfPresent(store, null, PRIMARY_VALUE_KEY, primaryValue);
			addEntryIfPresent(store, null, SECONDARY_VALUE_KEY, secondaryValue);
			addEntries(store, EXCLUDED_NAMES_KEY, excludedNames);

			addEntryIfPresent(store, null, TERTIARY_VALUE_KEY, tertiaryValue);

			return store;
		}

		public StoreBuilder setExcludedNames(List<String> list) {
			this.excludedNames = list;
			return this;
		}

		public StoreBuilder setTrustedNames(List<String> list) {
			this.trustedNames = list;
			return this;
		}

		public StoreBuilder setWildcardNames(List<String> list) {
			this.wildcardNames = list;
			return this;
		}

		public StoreBuilder setIgnoredNames(List<String> list) {
			this.ignoredNames = list;
			return this;
		}
	}
}
