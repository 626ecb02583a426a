/*
 * Three read-only strings; as a plain class, its equality is by identity.
 */
package no.renbeto.ds.view.zone

class ZoneInfo(val name: String, val code: String, val detail: String)
