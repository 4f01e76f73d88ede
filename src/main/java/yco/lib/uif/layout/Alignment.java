package yco.lib.uif.layout;

/**
 * Specifies how things are aligned.
 */
public enum Alignment {
	/**
	 * Nine positions; readAlign maps XML names here, defaulting to TOP_LEFT.
	 */
	TOP_LEFT,
	TOP_CENTER,
	TOP_RIGHT,
	MID_LEFT,
	MID_CENTER,
	MID_RIGHT,
	BOT_LEFT,
	BOT_CENTER,
	BOT_RIGHT
}
