/*
 * Public non-final class declaring no fields, constructors or methods.
 */
package app.proto;

public class Placeholder { }
