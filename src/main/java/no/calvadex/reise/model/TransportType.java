/*
 * Plain data holder pairing a transport name with a colour, an icon and an active flag.
 */
package no.calvadex.reise.model;

public class TransportType
{
	public String name;
	public int color;
	public int icon;
	public boolean activeState;

	public TransportType(String name, int color, int icon, boolean activeState)
	{
		this.name = name;
		this.color = color;
		this.icon = icon;
		this.activeState = activeState;
	}
}
