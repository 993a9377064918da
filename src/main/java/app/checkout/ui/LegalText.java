/*
 * Holds a legal notice's title, link title, link and terms, each filled by LegalTextParser with
 * one country's text; every field is null until its setter runs.
 */
package app.checkout.ui;

import androidx.annotation.NonNull;

public class LegalText {

    /**
     * link is stored as given in the JSON; nothing here checks its format.
     */
    public String link;
    public String linkTitle;
    public String terms;
    public String title;


    @NonNull
    public String getLink() {
        return this.link;
    }

    public void setLink(@NonNull String link) {
        this.link = link;
    }

    @NonNull
    public String getLinkTitle() {
        return this.linkTitle;
    }

    public void setLinkTitle(@NonNull String linkTitle) {
        this.linkTitle = linkTitle;
    }

    @NonNull
    public String getTerms() {
        return this.terms;
    }

    public void setTerms(@NonNull String terms) {
        this.terms = terms;
    }

    @NonNull
    public String getTitle() {
        return this.title;
    }

    public void setTitle(@NonNull String title) {
        this.title = title;
    }

}
