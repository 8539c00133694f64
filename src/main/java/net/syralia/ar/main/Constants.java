/*
 * Declares an interface with no members, so implementing it adds nothing.
 */
package net.syralia.ar.main;

public interface Constants {
}
