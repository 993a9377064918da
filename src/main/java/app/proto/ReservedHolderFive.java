/*
 * Declares an empty final class with no members besides the default constructor.
 */
package app.proto;

public final class ReservedHolderFive
{
}
