/*
 * An empty class; the request builder's constructor takes one and ignores it.
 */
package app.wallet.objects;

public final class InnerClassTag {

}
