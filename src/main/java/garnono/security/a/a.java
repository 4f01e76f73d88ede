/*
 * Holds two garnono.math.a values, compares instances by both, and offers a() and a(bi), which
 * call into those values; toString labels them n and e.
 */
package garnono.security.a;

public class a {

	protected garnono.math.a a_3;
	
	protected garnono.math.a b;
	
	protected a() {}

	public boolean equals(Object o) {
		if(o instanceof a) {
			a that = (a) o;
			return this.a_3.equals(that.a_3) &&
				this.b.equals(that.b);
		}
		return false;
	}

	public final int a() {
		return this.a_3.a();
	}

	public garnono.math.a a(garnono.math.a bi) {
		// value^e mod n
		return new garnono.math.a(bi).a(this.b, this.a_3);
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("n:").append(a_3);
		sb.append("\ne:").append(b);
		return sb.toString();
	}
}
