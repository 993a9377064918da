package app.wallet.objects;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.maps.model.LatLng;
import wallet.model.LabelValueRow;
import wallet.model.LoyaltyPoints;
import wallet.model.TextModuleData;
import wallet.model.TimeInterval;
import wallet.model.UriData;
import wallet.model.WalletObjectMessage;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Represents a Loyalty Wallet Object.
 */
@SafeParcelable.Class(creator = "LoyaltyWalletObjectCreator")
@SafeParcelable.Reserved({1})
public final class LoyaltyWalletObject extends AbstractSafeParcelable {

    // The int passed to the creator is ignored, because that constructor's body is empty. Android
    // looks this field up by the name CREATOR when unparceling, so it must stay public, static and
    // keep its name.
    @NonNull public static final Parcelable.Creator<LoyaltyWalletObject> CREATOR = new LoyaltyWalletObjectCreator(0);

    /**
     * The class ID.
     */
    @SafeParcelable.Field(id = 2)
    public String classId;

    /**
     * The issuer name.
     */
    @SafeParcelable.Field(id = 3)
    public String issuerName;

    /**
     * The object ID.
     */
    @SafeParcelable.Field(id = 4)
    public String objectId;

    /**
     * The card header.
     */
    @SafeParcelable.Field(id = 5)
    public String header;

    /**
     * The program name.
     */
    @SafeParcelable.Field(id = 6)
    public String programName;

    /**
     * The logo text.
     */
    @SafeParcelable.Field(id = 7)
    public String logoText;

    /**
     * The card title.
     */
    @SafeParcelable.Field(id = 8)
    public String cardTitle;

    /**
     * The background color.
     */
    @SafeParcelable.Field(id = 9)
    public String backgroundColor;

    /**
     * The text.
     */
    @SafeParcelable.Field(id = 10)
    @Deprecated
    public String deprecatedText;

    /**
     * The sub-header.
     */
    @SafeParcelable.Field(id = 11)
    public String subheader;

    /**
     * The object state.
     */
    @SafeParcelable.Field(id = 12)
    public int state;

    /**
     * The Info Modules.
     */
    @SafeParcelable.Field(id = 13, defaultValueUnchecked = "com.google.android.gms.common.util.ArrayUtils.newArrayList()")
    public final ArrayList<WalletObjectMessage> infoModules;

    /**
     * The link module.
     */
    @SafeParcelable.Field(id = 14)
    public TimeInterval linkModule;

    /**
     * The locations.
     */
    @SafeParcelable.Field(id = 15, defaultValueUnchecked = "com.google.android.gms.common.util.ArrayUtils.newArrayList()")
    public final ArrayList<LatLng> locations;

    /**
     * The message text.
     */
    @SafeParcelable.Field(id = 16)
    @Deprecated
    public String messageText;

    /**
     * The alternate text.
     */
    @SafeParcelable.Field(id = 17)
    @Deprecated
    public String alternateText;

    /**
     * The messages.
     */
    @SafeParcelable.Field(id = 18, defaultValueUnchecked = "com.google.android.gms.common.util.ArrayUtils.newArrayList()")
    public final ArrayList<LabelValueRow> messages;

    /**
     * Whether multiple users are allowed.
     */
    @SafeParcelable.Field(id = 19)
    public boolean allowMultipleUsers;

    /**
     * The Secondary Fields.
     */
    @SafeParcelable.Field(id = 20, defaultValueUnchecked = "com.google.android.gms.common.util.ArrayUtils.newArrayList()")
    public final ArrayList<UriData> secondaryFields;

    /**
     * The Back Fields.
     */
    @SafeParcelable.Field(id = 21, defaultValueUnchecked = "com.google.android.gms.common.util.ArrayUtils.newArrayList()")
    public final ArrayList<TextModuleData> backFields;

    /**
     * The Auxiliary Fields.
     */
    @SafeParcelable.Field(id = 22, defaultValueUnchecked = "com.google.android.gms.common.util.ArrayUtils.newArrayList()")
    public final ArrayList<UriData> auxiliaryFields;

    /**
     * The link data.
     */
    @SafeParcelable.Field(id = 23)
    public LoyaltyPoints appLinkData;

    /** Create a new {@link LoyaltyWalletObjectBuilder} for building this loyalty wallet object. */
    @NonNull
    public static LoyaltyWalletObjectBuilder newBuilder() {
        // The builder is an inner class bound to a new, empty object. Every setter writes straight
        // into that object, and build() hands back the same instance, so nothing is copied or
        // validated.
        return new LoyaltyWalletObject().new LoyaltyWalletObjectBuilder();
    }

    // The builder uses this constructor. The lists are final and start empty, so the add methods
    // can append without null checks. Strings stay null and state and allowMultipleUsers stay 0
    // and false until set.
    public LoyaltyWalletObject() {

        infoModules = new ArrayList<>();
        locations = new ArrayList<>();
        messages = new ArrayList<>();
        secondaryFields = new ArrayList<>();
        backFields = new ArrayList<>();
        auxiliaryFields = new ArrayList<>();
    }

    // LoyaltyWalletObjectCreator calls this with values read from a parcel. Each Param id must
    // equal the matching Field id and the creator's case label. The lists are stored by reference,
    // not copied. A field absent from the parcel arrives as the creator's default.
    @SafeParcelable.Constructor
    public LoyaltyWalletObject(@SafeParcelable.Param(id = 2) final String classId,
                        @SafeParcelable.Param(id = 3) final String issuerName,
                        @SafeParcelable.Param(id = 4) final String objectId,
                        @SafeParcelable.Param(id = 5) final String header,
                        @SafeParcelable.Param(id = 6) final String programName,
                        @SafeParcelable.Param(id = 7) final String logoText,
                        @SafeParcelable.Param(id = 8) final String cardTitle,
                        @SafeParcelable.Param(id = 9) final String backgroundColor,
                        @SafeParcelable.Param(id = 10) final String deprecatedText,
                        @SafeParcelable.Param(id = 11) final String subheader,
                        @SafeParcelable.Param(id = 12) final int state,
                        @SafeParcelable.Param(id = 13) final ArrayList<WalletObjectMessage> infoModules,
                        @SafeParcelable.Param(id = 14) final TimeInterval linkModule,
                        @SafeParcelable.Param(id = 15) final ArrayList<LatLng> locations,
                        @SafeParcelable.Param(id = 16) final String messageText,
                        @SafeParcelable.Param(id = 17) final String alternateText,
                        @SafeParcelable.Param(id = 18) final ArrayList<LabelValueRow> messages,
                        @SafeParcelable.Param(id = 19) final boolean allowMultipleUsers,
                        @SafeParcelable.Param(id = 20) final ArrayList<UriData> secondaryFields,
                        @SafeParcelable.Param(id = 21) final ArrayList<TextModuleData> backFields,
                        @SafeParcelable.Param(id = 22) final ArrayList<UriData> auxiliaryFields,
                        @SafeParcelable.Param(id = 23) final LoyaltyPoints appLinkData) {

        this.classId = classId;
        this.issuerName = issuerName;
        this.objectId = objectId;
        this.header = header;
        this.programName = programName;
        this.logoText = logoText;
        this.cardTitle = cardTitle;
        this.backgroundColor = backgroundColor;
        this.deprecatedText = deprecatedText;
        this.subheader = subheader;
        this.state = state;
        this.infoModules = infoModules;
        this.linkModule = linkModule;
        this.locations = locations;
        this.messageText = messageText;
        this.alternateText = alternateText;
        this.messages = messages;
        this.allowMultipleUsers = allowMultipleUsers;
        this.secondaryFields = secondaryFields;
        this.backFields = backFields;
        this.auxiliaryFields = auxiliaryFields;
        this.appLinkData = appLinkData;
    }

    /**
     * Returns the loyalty class ID.
     *
     * @return the loyalty class ID.
     */
    @NonNull
    public String getClassId() {
        return classId;
    }

    /**
     * Returns the name of the issuer.
     *
     * @return the name of the issuer.
     */
    @NonNull
    public String getIssuerName() {
        return issuerName;
    }

    /**
     * Returns the ID of the loyalty object.
     *
     * @return the loyalty object ID.
     */
    @NonNull
    public String getObjectId() {
        return objectId;
    }

    /**
     * Returns the state of the loyalty object.
     *
     * @return the state of the loyalty object.
     */
    public int getState() {
        // State is stored and parceled as a plain int. No range is checked, here or in setState.
        return state;
    }

    /**
     * Returns the header text displayed on the card.
     *
     * @return the header of the card.
     */
    @NonNull
    public String getHeader() {
        return header;
    }

    /**
     * Returns the name of the loyalty program.
     *
     * @return the name of the program.
     */
    @NonNull
    public String getProgramName() {
        return programName;
    }

    /**
     * Returns the logo text.
     *
     * @return the logo text.
     */
    @NonNull
    public String getLogoText() {
        return logoText;
    }

    /**
     * Returns the title of the card.
     *
     * @return the title of the card.
     */
    @NonNull
    public String getCardTitle() {
        return cardTitle;
    }

    /**
     * Returns the info modules.
     *
     * @return the info modules.
     */
    @NonNull
    public ArrayList<WalletObjectMessage> getInfoModules() {
        // This returns the object's own list, not a copy. Adding to or removing from it changes
        // what writeToParcel sends.
        return infoModules;
    }

    /**
     * Returns the link module.
     *
     * @return the link module.
     */
    @NonNull
    public TimeInterval getLinkModule() {
        return linkModule;
    }

    /**
     * Returns the locations associated with this card.
     *
     * @return the locations associated with this card.
     */
    @NonNull
    public ArrayList<LatLng> getLocations() {
        return locations;
    }

    /**
     * Returns the alternate text.
     *
     * @return the alternate text.
     */
    @Deprecated
    @NonNull
    public String getAlternateText() {
        return alternateText;
    }

    /**
     * Returns the message text.
     *
     * @return the message text.
     */
    @Deprecated
    @NonNull
    public String getMessageText() {
        return messageText;
    }

    /**
     * Returns the messages displayed on the card.
     *
     * @return the messages displayed on the card.
     */
    @NonNull
    public ArrayList<LabelValueRow> getMessages() {
        return messages;
    }

    /**
     * Returns the deprecated text.
     *
     * @return the deprecated text.
     */
    @Deprecated
    @NonNull
    public String getDeprecatedText() {
        // The deprecated strings are still parceled under ids 10, 16 and 17. writeToParcel keeps
        // an increment for each, so deleting one of these writes still needs its i++ kept.
        return deprecatedText;
    }

    /**
     * Returns true if multiple users are allowed.
     *
     * @return true if multiple users are allowed, false otherwise.
     */
    public boolean isAllowMultipleUsers() {
        return allowMultipleUsers;
    }

    /**
     * Returns the Secondary Fields of this {@link LoyaltyWalletObject}.
     *
     * @return the secondary fields.
     */
    @NonNull
    public ArrayList<UriData> getSecondaryFields() {
        return secondaryFields;
    }

    /**
     * Returns the Back Fields of this {@link LoyaltyWalletObject}.
     *
     * @return the back fields.
     */
    @NonNull
    public ArrayList<TextModuleData> getBackFields() {
        return backFields;
    }

    /**
     * Returns the background color of the card.
     *
     * @return the background color of the card.
     */
    @NonNull
    public String getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Returns the sub-header displayed on the card.
     *
     * @return the sub-header displayed on the card.
     */
    @NonNull
    public String getSubheader() {
        return subheader;
    }

    /**
     * Returns the Auxiliary Fields of this {@link LoyaltyWalletObject}.
     *
     * @return the auxiliary fields.
     */
    @NonNull
    public ArrayList<UriData> getAuxiliaryFields() {
        return auxiliaryFields;
    }

    /**
     * Returns the app link data of the loyalty object.
     *
     * @return the app link data.
     */
    @NonNull
    public LoyaltyPoints getAppLinkData() {
        return appLinkData;
    }

    // The value returned by g0 is passed to h0 at the end, so every field write must sit between
    // those two calls. Field ids come from the counter i rather than literals, and they must stay
    // equal to the Field ids because the creator dispatches on them.
    @Override
    public void writeToParcel(@NonNull final Parcel out, final int flags) {

        final int start = com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.g0(out, 20293);

        // Id 1 is reserved on the class, so numbering starts at 2 and no version field is written.
        // Each i++ moves to the next id: classId is 2, subheader 11, state 12, infoModules 13 and
        // appLinkData 23. Adding, removing or reordering a write without its increment shifts
        // every later id, and the reader then fills the wrong fields.
        int i = 2;
        // With the final argument false, a null string is left out of the parcel. The reader then
        // keeps its own default, which for strings is also null.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(out, i, classId, false);
        i++;
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(out, i, issuerName, false);
        i++;
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(out, i, objectId, false);
        i++;
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(out, i, header, false);
        i++;
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(out, i, programName, false);
        i++;
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(out, i, logoText, false);
        i++;
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(out, i, cardTitle, false);
        i++;
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(out, i, backgroundColor, false);
        i++;
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(out, i, deprecatedText, false);
        i++;
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(out, i, subheader, false);
        i++;
        // State goes out as a raw int immediately after the f0 call for its id. The two lines must
        // stay together and in this order. The reader takes it back in case 12.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.f0(out, i, 4);
        out.writeInt(state);
        i++;
        // Elements go out in the order of the add calls, duplicates included. The reader rebuilds
        // each list with the element type's CREATOR, so the element types here and in the creator
        // must match.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.d0(out, i, infoModules, false);
        i++;
        // A null linkModule or appLinkData is left out because the last argument is false, and it
        // reads back as null.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeParcelable(out, i, linkModule, flags, false);
        i++;
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.d0(out, i, locations, false);
        i++;
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(out, i, messageText, false);
        i++;
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(out, i, alternateText, false);
        i++;
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.d0(out, i, messages, false);
        i++;
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.f0(out, i, 4);
        // The boolean is sent in the same raw-int form as state, 1 for true and 0 for false. The
        // reader decodes id 19 with readBoolean.
        out.writeInt(allowMultipleUsers ? 1 : 0);
        i++;
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.d0(out, i, secondaryFields, false);
        i++;
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.d0(out, i, backFields, false);
        i++;
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.d0(out, i, auxiliaryFields, false);
        i++;
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeParcelable(out, i, appLinkData, flags, false);

        // This must stay the last call and receives the start value saved from g0. A write moved
        // below it is no longer paired with that start.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.h0(out, start);
    }

    /**
     * LoyaltyWalletObject builder.
     */
    public final class LoyaltyWalletObjectBuilder {
        /**
         * Within this class only newBuilder creates builders, so every builder is tied to an
         * object from the no-argument constructor.
         */
        private LoyaltyWalletObjectBuilder() {
        }

        /**
         * Sets the loyalty class ID.
         *
         * @param classId the loyalty class ID.
         * @return the builder instance.
         */
        @NonNull
        public LoyaltyWalletObjectBuilder setClassId(@NonNull final String classId) {

            // Calling a setter again replaces the earlier value. The reference is stored as given.
            LoyaltyWalletObject.this.classId = classId;

            return this;
        }

        /**
         * Sets the name of the issuer.
         *
         * @param issuerName the name of the issuer.
         * @return the builder instance.
         */
        @NonNull
        public LoyaltyWalletObjectBuilder setIssuerName(@NonNull final String issuerName) {

            LoyaltyWalletObject.this.issuerName = issuerName;

            return this;
        }

        /**
         * Sets the ID of the loyalty object.
         *
         * @param objectId the loyalty object ID.
         * @return the builder instance.
         */
        @NonNull
        public LoyaltyWalletObjectBuilder setObjectId(@NonNull final String objectId) {

            LoyaltyWalletObject.this.objectId = objectId;

            return this;
        }

        /**
         * Sets the state of the loyalty object.
         *
         * @param state the state of the loyalty object.
         * @return the builder instance.
         */
        @NonNull
        public LoyaltyWalletObjectBuilder setState(final int state) {

            LoyaltyWalletObject.this.state = state;

            return this;
        }

        /**
         * Sets the header text displayed on the card.
         *
         * @param header the header of the card.
         * @return the builder instance.
         */
        @NonNull
        public LoyaltyWalletObjectBuilder setHeader(@NonNull final String header) {

            LoyaltyWalletObject.this.header = header;

            return this;
        }

        /**
         * Sets the name of the loyalty program.
         *
         * @param programName the name of the program.
         * @return the builder instance.
         */
        @NonNull
        public LoyaltyWalletObjectBuilder setProgramName(@NonNull final String programName) {

            LoyaltyWalletObject.this.programName = programName;

            return this;
        }

        /**
         * Sets the logo text.
         *
         * @param logoText the logo text.
         * @return the builder instance.
         */
        @NonNull
        public LoyaltyWalletObjectBuilder setLogoText(@NonNull final String logoText) {

            LoyaltyWalletObject.this.logoText = logoText;

            return this;
        }

        /**
         * Sets the deprecated text.
         *
         * @param deprecatedText the deprecated text.
         * @return the builder instance.
         */
        @Deprecated
        @NonNull
        public LoyaltyWalletObjectBuilder setDeprecatedText(@NonNull final String deprecatedText) {

            LoyaltyWalletObject.this.deprecatedText = deprecatedText;

            return this;
        }

        /**
         * Sets the title of the card.
         *
         * @param cardTitle the title of the card.
         * @return the builder instance.
         */
        @NonNull
        public LoyaltyWalletObjectBuilder setCardTitle(@NonNull final String cardTitle) {

            LoyaltyWalletObject.this.cardTitle = cardTitle;

            return this;
        }

        /**
         * Sets the background color of the card.
         *
         * @param backgroundColor the background color of the card.
         * @return the builder instance.
         */
        @NonNull
        public LoyaltyWalletObjectBuilder setBackgroundColor(@NonNull final String backgroundColor) {

            LoyaltyWalletObject.this.backgroundColor = backgroundColor;

            return this;
        }

        /**
         * Sets the sub-header displayed on the card.
         *
         * @param subheader the sub-header displayed on the card.
         * @return the builder instance.
         */
        @NonNull
        public LoyaltyWalletObjectBuilder setSubheader(@NonNull final String subheader) {

            LoyaltyWalletObject.this.subheader = subheader;

            return this;
        }

        /**
         * Adds an info module.
         *
         * @param infoModule the info module to add.
         * @return the builder instance.
         */
        @NonNull
        public LoyaltyWalletObjectBuilder addInfoModule(@NonNull final WalletObjectMessage infoModule) {

            // Items are appended in call order and duplicates are kept. The parceled order of
            // infoModules follows this list.
            infoModules.add(infoModule);

            return this;
        }

        /**
         * Adds info modules.
         *
         * @param infoModules the info modules to add.
         * @return the builder instance.
         */
        @NonNull
        public LoyaltyWalletObjectBuilder addInfoModules(
                @NonNull final Collection<WalletObjectMessage> infoModules) {

            // The parameter shadows the field, so the enclosing instance is named explicitly.
            // Without the qualifier, the call would add the argument to itself and leave this
            // object unchanged. A null collection makes ArrayList.addAll throw
            // NullPointerException.
            LoyaltyWalletObject.this.infoModules.addAll(infoModules);

            return this;
        }

        /**
         * Sets the link module.
         *
         * @param linkModule the link module.
         * @return the builder instance.
         */
        @NonNull
        public LoyaltyWalletObjectBuilder setLinkModule(@NonNull final TimeInterval linkModule) {

            LoyaltyWalletObject.this.linkModule = linkModule;

            return this;
        }

        /**
         * Adds a location associated with this card.
         *
         * @param location the location associated with this card.
         * @return the builder instance.
         */
        @NonNull
        public LoyaltyWalletObjectBuilder addLocation(@NonNull final LatLng location) {

            // No parameter here is named locations, so the plain name resolves to the enclosing
            // object's list.
            locations.add(location);

            return this;
        }

        /**
         * Adds locations associated with this card.
         *
         * @param locations the locations associated with this card.
         * @return the builder instance.
         */
        @NonNull
        public LoyaltyWalletObjectBuilder addLocations(@NonNull final Collection<LatLng> locations) {

            // This uses the same shadowing as addInfoModules: the qualifier is what makes the call
            // target this object's list. The same holds for the other collection adders below.
            LoyaltyWalletObject.this.locations.addAll(locations);

            return this;
        }

        /**
         * Sets the object's alternate-text field.
         *
         * @param alternateText the object's alternate-text field.
         * @return the builder instance.
         */
        @Deprecated
        @NonNull
        public LoyaltyWalletObjectBuilder setAlternateText(@NonNull final String alternateText) {

            LoyaltyWalletObject.this.alternateText = alternateText;

            return this;
        }

        /**
         * Sets the object's message-text field.
         *
         * @param messageText the object's message-text field.
         * @return the builder instance.
         */
        @Deprecated
        @NonNull
        public LoyaltyWalletObjectBuilder setMessageText(@NonNull final String messageText) {

            LoyaltyWalletObject.this.messageText = messageText;

            return this;
        }

        /**
         * Adds a message to the list of messages to be displayed on the card.
         *
         * @param message the message to be displayed on the card.
         * @return the builder instance.
         */
        @NonNull
        public LoyaltyWalletObjectBuilder addMessage(@NonNull final LabelValueRow message) {

            messages.add(message);

            return this;
        }

        /**
         * Adds messages to the list of messages to be displayed on the card.
         *
         * @param messages the messages to be displayed on the card.
         * @return the builder instance.
         */
        @NonNull
        public LoyaltyWalletObjectBuilder addMessages(@NonNull final Collection<LabelValueRow> messages) {

            LoyaltyWalletObject.this.messages.addAll(messages);

            return this;
        }

        /**
         * Sets whether multiple users are allowed for this {@link LoyaltyWalletObject}.
         *
         * @param allowMultipleUsers whether multiple users are allowed.
         * @return the builder instance.
         */
        @NonNull
        public LoyaltyWalletObjectBuilder setAllowMultipleUsers(boolean allowMultipleUsers) {

            LoyaltyWalletObject.this.allowMultipleUsers = allowMultipleUsers;

            return this;
        }

        /**
         * Adds a Uri to the list of Secondary Fields.
         *
         * @param secondaryField Secondary field to add.
         * @return the builder instance.
         */
        @NonNull
        public LoyaltyWalletObjectBuilder addSecondaryField(@NonNull UriData secondaryField) {

            secondaryFields.add(secondaryField);

            return this;
        }

        /**
         * Adds a list of Uris to the Secondary Fields.
         *
         * @param secondaryFields Secondary Fields to add.
         * @return the builder instance.
         */
        @NonNull
        public LoyaltyWalletObjectBuilder addSecondaryFields(@NonNull Collection<UriData> secondaryFields) {

            LoyaltyWalletObject.this.secondaryFields.addAll(secondaryFields);

            return this;
        }

        /**
         * Adds a TextData to the list of Back Fields.
         *
         * @param backField Back Field to add.
         * @return the builder instance.
         */
        @NonNull
        public LoyaltyWalletObjectBuilder addBackField(@NonNull TextModuleData backField) {

            backFields.add(backField);

            return this;
        }

        /**
         * Adds a list of TextData to the Back Fields.
         *
         * @param backFields Back Fields to add.
         * @return the builder instance.
         */
        @NonNull
        public LoyaltyWalletObjectBuilder addBackFields(@NonNull Collection<TextModuleData> backFields) {

            LoyaltyWalletObject.this.backFields.addAll(backFields);

            return this;
        }

        /**
         * Adds Uri to the list of Auxiliary Fields.
         *
         * @param auxiliaryField Auxiliary field to add.
         * @return the builder instance.
         */
        @NonNull
        public LoyaltyWalletObjectBuilder addAuxiliaryField(@NonNull UriData auxiliaryField) {

            auxiliaryFields.add(auxiliaryField);

            return this;
        }

        /**
         * Adds a list of Uris to the Auxiliary Fields.
         *
         * @param auxiliaryFields Auxiliary fields to add.
         * @return the builder instance.
         */
        @NonNull
        public LoyaltyWalletObjectBuilder addAuxiliaryFields(@NonNull Collection<UriData> auxiliaryFields) {

            LoyaltyWalletObject.this.auxiliaryFields.addAll(auxiliaryFields);

            return this;
        }

        /**
         * Sets the app link data for the loyalty object.
         *
         * @param appLinkData the app link data.
         * @return the builder instance.
         */
        @NonNull
        public LoyaltyWalletObjectBuilder setAppLinkData(@NonNull LoyaltyPoints appLinkData) {
            LoyaltyWalletObject.this.appLinkData = appLinkData;
            return this;
        }

        /** Returns the {@link LoyaltyWalletObject} with the specified values. */
        @NonNull
        public LoyaltyWalletObject build() {

            // This returns the object the builder has been writing into, not a copy. Calling
            // build() twice gives the same instance, and setters used afterwards change an object
            // already returned. No field is required, so any string left unset stays null.
            return LoyaltyWalletObject.this;
        }
    }
}
