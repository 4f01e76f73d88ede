/*
 * Holds text drawing settings and turns them into a configured Paint plus an anchor point for a
 * box of given width and height. Color and typeface come from a FontBinding first, then from the
 * renderer's own fields, and the typeface finally falls back to the platform default. Text wider
 * than the allowed share of the box is squeezed through the text X scale. The anchor's y value
 * places the baseline so that the glyphs sit vertically centered.
 */
package yco.android.comp;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;

import yco.lib.uif.layout.Alignment;
import yco.lib.uif.a.Color;
import yco.lib.uif.a.Font;
import yco.lib.uif.a.FontStyle;

public class TextRenderer {
	
	private static float unitSize = 1.0f;
	private static float unitScale = 1.0f;
	private static float shadowOffset = 0.0f;
	
	/**
	 * Caps the shadow blur in pixels, however tall the box is.
	 */
	private static final float MAX_SHADOW_RADIUS = 25.0f;
	/**
	 * Used only by buildPaint. It is the share of the height used as font size when the style
	 * gives size 0.
	 */
	private static final float yFactor = 0.75f;
	/**
	 * Used only by buildPaint. It is the share of the width that text may take before being
	 * squeezed.
	 */
	private static final float xFactor = 0.8f;

	private Typeface fontTypeface;
	private Typeface defaultTypeface;
	private FontBinding fontBinding;
	private Font style;
	private Color color;
	private Color shadowColor;
	private float shadowRadius;
	/**
	 * configurePaint multiplies the height by scaleX to get a fallback font size, and multiplies
	 * the width by scaleY to get the available text width.
	 */
	private float scaleX;
	private float scaleY;
	private Paint.Align align;

	public TextRenderer(
		Color color, Color shadowColor, Paint.Align align, 
		float scaleX, float scaleY, float shadowRadius) {
			super();
			
			this.color = color;
			this.shadowColor = shadowColor;
			this.align = align;
			this.scaleX = scaleX;
			this.scaleY = scaleY;
			this.shadowRadius = shadowRadius;
	}
	
	/**
	 * The binding's color wins when non-null. Otherwise the renderer's own color is returned,
	 * which may be null.
	 */
	public final Color resolveColor() {
		Color result = null;
		if (fontBinding != null) {
			result = fontBinding.getColor();
			if (result != null) {
				return result;
			}
		}
		result = color;
		return result;
	}
	
	public void setColor(Color color) {
		this.color = color;
	}
	
	public final Color getShadowColor() {
		return shadowColor;
	}
	
	public void setShadowColor(Color shadowColor) {
		this.shadowColor = shadowColor;
	}
	
	public final Paint.Align getAlign() {
		return align;
	}
	
	public void setAlign(Paint.Align align) {
		this.align = align;
	}
	
	public final float getScaleX() {
		return scaleX;
	}
	
	public final float getScaleY() {
		return scaleY;
	}

	public final float getShadowRadius() {
		return shadowRadius;
	}
	
	public Font getStyle() {
		return style;
	}
	
	/**
	 * A non-null style replaces any typeface set earlier through setTypeface. A null style leaves
	 * the typeface as it was.
	 */
	public void setStyle(Font style) {
		this.style = style;
		if (style != null) {
			applyStyleTypeface(style);
		}
	}

	/**
	 * Order of preference is the binding's typeface, then the set typeface, then the default. The
	 * default is fetched once and cached.
	 */
	public final Typeface resolveTypeface() {
		Typeface tface;
		if (fontBinding != null) {
			tface = fontBinding.getTypeface();
			if (tface != null) {
				return tface;
			}
		}
		if (fontTypeface != null) {			
		} else if (defaultTypeface == null) {
			defaultTypeface = FontEntry.getDefaultTypeface();
		}
		tface = fontTypeface != null ? fontTypeface : defaultTypeface;
		return tface;
	}
	
	public void setTypeface(Typeface typeface) {
		this.fontTypeface = typeface;
	}
	
	public void applyStyleTypeface(Font style) {
		fontTypeface = TextRenderer.createTypeface(style);		
	}
	
	/**
	 * True when a typeface was set or bound; the default typeface that resolveTypeface falls back
	 * to does not count.
	 */
	public final boolean hasTypeface() {
		Typeface tf = fontBinding != null ? fontBinding.getTypeface() : null;
		boolean exists = tf != null || fontTypeface != null;
		return exists;
	}
	
	public void setFontBinding(FontBinding fontBinding) {
		this.fontBinding = fontBinding;
	}
	
	/**
	 * Reuses p when it is given. point receives the anchor to draw at.
	 */
	public Paint createPaint(
		float width, float height, String s, PointF point, Paint p) {
		Paint paint = configurePaint(width, height, s, this, point, p);
		return paint;
	}
	
	/**
	 * The style and its color must be non-null. A size of 0 becomes 0.75 × height, so a height of
	 * 40 gives a size of 30.
	 */
	public static final Paint buildPaint(
		float width, float height, Paint.Align align, 
		Font style, String s, PointF point) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		Color color = style.getColor();
		p.setColor(color.toArgb());
		p.setStyle(Paint.Style.FILL);
		p.setTextAlign(align);
		float fontSize = style.getSize();
		if (fontSize == 0f) {
			fontSize = height * yFactor;
		}
		p.setTextSize(fontSize);
		Typeface tface = TextRenderer.createTypeface(style);
		p.setTypeface(tface);
		float xAvailable = xFactor * width; 
		float xUsed = TextRenderer.measureText(s, p);
		// For example, a width of 100 leaves 80 available. Text measuring 120 gets scale 80/120 ≈
		// 0.667, while text that fits keeps 1.
		float scaleX = xUsed > xAvailable ? xAvailable / xUsed : 1;
		p.setTextScaleX(scaleX);
		Paint.FontMetrics metrics = p.getFontMetrics();
		// The anchor x matches the Paint alignment: RIGHT uses the full width, CENTER half of it
		// and LEFT 0.
		float xAnchor = width;
		if (align == Paint.Align.CENTER) {
			xAnchor /= 2;
		} else {
			if (align == Paint.Align.LEFT) {
				xAnchor = 0;
			}
		}
		point.x = xAnchor;
		// The ascent is negative in the font metrics. For example, a height of 40 with ascent -30
		// and descent 8 gives a sum of -22, so y = 31.
		float yTextHeight = metrics.descent + metrics.ascent;
		point.y = (height - yTextHeight) / 2;
		return p;
	}
	
	/**
	 * Any alignment that is neither a center nor a left value, including null, maps to RIGHT.
	 */
	public static final Paint.Align alignOf(Alignment align) {
		if (align == Alignment.TOP_CENTER || 
			align == Alignment.MID_CENTER || 
			align == Alignment.BOT_CENTER) {
			return Paint.Align.CENTER;
		}
		if (align == Alignment.TOP_LEFT || 
			align == Alignment.MID_LEFT || 
			align == Alignment.BOT_LEFT) {
			return Paint.Align.LEFT;
		}
		return Paint.Align.RIGHT;
	}
	
	/**
	 * Sums the widths of the individual characters. A null or empty string gives 0.
	 */
	public static final float measureText(String s, Paint p) {
		int len = s != null ? s.length() : 0;
		float length = 0;
		if (len != 0) {
			float[] widths = new float[len];
			int count = p.getTextWidths(s, widths);
			for (int i = 0; i < count; i++) {
				length = length + widths[i];
			}
		}
		return length;
	}
	
	private static final Paint configurePaint(
		float width, float height, String s, TextRenderer metrics, 
		PointF point, Paint p) {
			Paint paint = p;
			if (paint == null) {
				paint = new Paint();
			}
			paint.setAntiAlias(true);
			Paint.Align align = metrics.getAlign();
			paint.setTextAlign(align);
			Color color = metrics.resolveColor();
			if (color != null) {
				int colorValue = color.toArgb();
				paint.setColor(colorValue);
			}
			paint.setStyle(Paint.Style.FILL);
			Font style = metrics.getStyle();
			float fontSize = 0;
			if (style != null) {
				fontSize = style.getSize();
			}
			if (fontSize == 0f) {
				fontSize = height * metrics.getScaleX();
			}
			paint.setTextSize(fontSize);
			Typeface tface = metrics.resolveTypeface();
			if (tface != null) {
				paint.setTypeface(tface);
			}
			Color shadow = metrics.getShadowColor();
			if (shadow != null) {
				// Near-black text gets a white shadow in place of the configured shadow color.
				if (color != null && color.isNearBlack()) {
					shadow = Color.WHITE;
				}
				// The radius is a share of the box height. For example, a height of 100 with
				// radius 0.5 gives 50, which is capped to 25.
				float shadowRadius = height * metrics.getShadowRadius();
				if (shadowRadius > TextRenderer.MAX_SHADOW_RADIUS) {
					shadowRadius = TextRenderer.MAX_SHADOW_RADIUS;
				}
				paint.setShadowLayer(shadowRadius, 0.0f, 0.0f, shadow.toArgb());
			}
			float xAvailable = metrics.getScaleY() * width; 
			float xUsed = TextRenderer.measureText(s, paint);
			float scaleX = xUsed > xAvailable ? xAvailable / xUsed : 1;
			paint.setTextScaleX(scaleX);
			Paint.FontMetrics metricsExt = paint.getFontMetrics();
			float xAnchor = width;
			if (align == Paint.Align.CENTER) {
				xAnchor /= 2;
			} else {
				if (align == Paint.Align.LEFT) {
					xAnchor = 0;
				}
			}
			point.x = xAnchor;
			float yTextHeight = metricsExt.descent + metricsExt.ascent;
			point.y = (height - yTextHeight) / 2;
			return paint;
	}

	private static final Typeface createTypeface(Font style) {
		// Any style other than the three listed maps to a plain typeface (flag 0). The face name
		// is passed to Typeface.create as the family name.
		FontStyle fstyle = style.getStyle();
		int flg = 0;
		if (fstyle == FontStyle.BOLD) {
			flg = Typeface.BOLD;
		} else {
			if (fstyle == FontStyle.ITALIC) {
				flg = Typeface.ITALIC;
			} else {
				if (fstyle == FontStyle.BOLD_ITALIC) {
					flg = Typeface.BOLD_ITALIC;
				}
			}
		}
		Typeface typeface = Typeface.create(style.getFace(), flg);
		return typeface;
	}
	
}
