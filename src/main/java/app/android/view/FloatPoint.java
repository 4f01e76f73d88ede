/*
 * A mutable pair of float coordinates with package-visible fields.
 */
package app.android.view;

class FloatPoint {
	
	float x, y;
	
	public FloatPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
