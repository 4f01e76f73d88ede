/*
 * Extends a with four more values. Both b(bi) and the overridden a(bi) go through one helper and
 * differ only in the exponent field passed to it, c or b.
 */
package garnono.security.a;

public class b extends a {

	protected garnono.math.a c;
	protected garnono.math.a d;
	protected garnono.math.a e;
	protected garnono.math.a f;
	
	protected b() {}

	public garnono.math.a b(garnono.math.a bi) {
		return a(this.c, bi);
	}

	@Override
	public garnono.math.a a(garnono.math.a bi) {
		return a(this.b, bi);
	}

	protected final garnono.math.a a(garnono.math.a exponent, garnono.math.a value) {
		// The helper works on clones of d and e, so the in-place b() calls below change the copies
		// and not the stored fields.
		garnono.math.a p2 = (garnono.math.a) this.d.clone();
		garnono.math.a q2 = (garnono.math.a) this.e.clone();
		
		p2.b();	// p - 1
		q2.b();	// q - 1

		garnono.math.a d1 = new garnono.math.a().b(exponent, p2);
				// d1 is the exponent mod (p - 1)

		garnono.math.a d2 = new garnono.math.a().b(exponent, q2);
				// d2 is the exponent mod (q - 1)

		garnono.math.a m1 = new garnono.math.a().b(value, this.d).a(d1, this.d);
		garnono.math.a m2 = new garnono.math.a().b(value, this.e).a(d2, this.e);

		garnono.math.a m2Minus = new garnono.math.a().e(m2, m1);

		if(m2Minus.a(garnono.math.a.c()) < 0) {
			m2Minus.d(m2Minus, this.e);
		}

		// combine both halves using the coefficient u
		m2.c(m2Minus, this.f);
		
		m2Minus.b(m2, this.e);
		
		m2.c(m2Minus, this.d);
		
		m2Minus.d(m2, m1);

		return m2Minus;
	}
	
	/**
	 * The output includes every field of both classes, so it shows all six values.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer(super.toString());
		sb.append("\nd:").append(c);
		sb.append("\np:").append(d);
		sb.append("\nq:").append(e);
		sb.append("\nu:").append(f);
		return sb.toString();
	}

}
