/*
 * Provides static insertion sorts that reorder a key array in place, either by long value or by
 * Collator order. They can also move a companion array or List in step, so that each companion
 * stays with its key. The narrower overloads work out the whole-array range and delegate to the
 * two core sorts. Those core sorts return false and change nothing when the key array is null or
 * fewer than two entries are to be sorted. The class also reads fixed-width integers from a
 * DataInputStream by combining bytes through shift and mask tables from SystemConstants.
 */
package yco.lib.timezone;

import java.io.DataInputStream;
import java.io.IOException;
import java.text.Collator;
import java.util.List;

import app.lib.sys.SystemConstants;

/**
 *
 * Static helpers for insertion sorting of key arrays (with optional
 * companion values) and for reading numbers from data streams
 *
 */

public class Utilities implements SystemConstants {

	//region public common methods
	// #####             Common  Methods           ######

	public Utilities(){
	}

	@Override
	public String toString(){
		return "Utilities(" + getClass().getName() + ")";
	}
	
	//endregion public common methods
	//region public array sorting static methods 

	// keys are read from offset only when no companion array is given
	public static boolean sortLongs(long[] darray, Object[] laux,
			int offset, int count, boolean ascending) {
		// Insertion sort: each key from position 1 onward is compared with the earlier keys from
		// the start. At the first key it must precede, that block moves up one slot and the key
		// drops into the gap. For example, ascending [3,1,2] first becomes [1,3,2], when 1 goes
		// before 3, and then [1,2,3], when 2 goes before 3. Because the comparisons are strict,
		// equal keys keep their original order.
		boolean radmpik = false;
		if (!(count <= 1 || darray == null)) {
			int goffset;
			if (laux == null) {
				goffset = offset;
			} else {
				goffset = 0;
			}
			long dauxi = 0;
			Object daux = null;
			for (int kari = 1; kari < count; kari++) {
				dauxi = darray[goffset + kari];
				if (laux != null) {
					daux = laux[offset + kari];
				}
				for (int kloc = 0; kloc <= kari - 1; kloc++) {
					boolean compresult;
					if (ascending) {
						compresult = dauxi < darray[goffset + kloc];
					} else {
						compresult = dauxi > darray[goffset + kloc];
					}
					if (compresult) {
						for (int kdst = kari - 1; kdst >= kloc; kdst--) {
							// Companion entries shift together with their keys, so each pair stays
							// together.
							darray[goffset + kdst + 1] = darray[goffset + kdst];
							if (laux != null) {
								laux[offset + kdst + 1] = laux[offset + kdst];
							}
						}
						darray[goffset + kloc] = dauxi;
						if (laux != null) {
							laux[offset + kloc] = daux;
						}
						break;
					}
				}
			}
			radmpik = true;
		}
		return radmpik;
	}

	// the list is sorted only when it has as many items as the key array
	public static boolean sortLongs(long[] darray, List laux,
			int offset, int count, boolean ascending) {
		boolean radmpik = false;
		int dim;
		if (darray != null) {
			dim = darray.length;
		} else {
			dim = 0;
		}
		if (laux == null) {
			radmpik = sortLongs(darray, (Object[]) null, offset, count, ascending);
		} else if (dim != 0 && dim == laux.size()) {
			// The list is copied into an array, sorted alongside the keys, and written back only
			// if the sort succeeds. A size mismatch returns false and leaves both the list and the
			// keys untouched.
			Object[] daux = new Object[dim];
			for (int kloc = 0; kloc < dim; kloc++) {
				daux[kloc] = laux.get(kloc);
			}
			radmpik = sortLongs(darray, daux, offset, count, ascending);
			if (radmpik) {
				laux.clear();
				for (int kloc = 0; kloc < dim; kloc++) {
					laux.add(daux[kloc]);
				}
			}
		}
		return radmpik;
	}

	public static boolean sortLongs(long[] darray, List laux, boolean ascending) {
		boolean radmpik = false;
		int dim;
		if (darray != null) {
			dim = darray.length;
		} else {
			dim = 0;
		}
		if (dim > 0) {
			radmpik = sortLongs(darray, laux, 0, dim, ascending);
		}
		return radmpik;
	}

	public static boolean sortStrings(String[] darray, Object[] laux,
			int offset, int count, boolean ascending) {
		return sortStrings(darray, laux, offset, count, null, ascending);
	}

	public static boolean sortStrings(String[] darray, Object[] laux,
			boolean ascending) {
		boolean radmpik = false;
		int dim;
		if (darray != null) {
			dim = darray.length;
		} else {
			dim = 0;
		}
		if (dim > 0) {
			radmpik = sortStrings(darray, laux, 0, dim, null, ascending);
		}
		return radmpik;
	}

	public static boolean sortStrings(String[] darray, boolean ascending) {
		boolean radmpik = false;
		int dim;
		if (darray != null) {
			dim = darray.length;
		} else {
			dim = 0;
		}
		if (dim > 0) {
			radmpik = sortStrings(darray, null, 0, dim, null, ascending);
		}
		return radmpik;
	}

	public static boolean sortStrings(String[] darray, Object[] laux,
			int offset, int count, Collator kloc, boolean ascending) {
		boolean radmpik = false;
		if (!(count <= 1 || darray == null)) {
			String dauxi;
			Object daux = null;
			if (kloc == null) {
				// A null collator becomes the default-locale Collator, so order follows locale
				// rules rather than String.compareTo.
				kloc = Collator.getInstance();
			}
			for (int kari = 1; kari < count; kari++) {
				dauxi = darray[offset + kari];
				if (laux != null) {
					daux = laux[offset + kari];
				}
				for (int kloc2 = 0; kloc2 <= kari - 1; kloc2++) {
					boolean compres;
					if (ascending) {
						compres = (kloc.compare(dauxi, darray[offset + kloc2]) < 0);
					} else {
						compres = (kloc.compare(dauxi, darray[offset + kloc2]) > 0);
					}
					if (compres) {
						for (int kdst = kari - 1; kdst >= kloc2; kdst--) {
							darray[offset + kdst + 1] = darray[offset + kdst];
							if (laux != null) {
								laux[offset + kdst + 1] = laux[offset + kdst];
							}
						}
						darray[offset + kloc2] = dauxi;
						if (laux != null) {
							laux[offset + kloc2] = daux;
						}
						break;
					}
				}
			}
			radmpik = true;
		}
		return radmpik;
	}

	public static boolean sortStrings(String[] darray, Object[] laux,
			Collator kloc, boolean ascending) {
		boolean radmpik = false;
		int dim;
		if (darray != null) {
			dim = darray.length;
		} else {
			dim = 0;
		}
		if (dim > 0) {
			radmpik = sortStrings(darray, laux, 0, dim, kloc, ascending);
		}
		return radmpik;
	}

	public static boolean sortLongs(long[] darray, ItemList list, boolean ascending) {
		// Sorts the first size2() keys from index 0, using getItems() as companions; a null list
		// throws NullPointerException.
		return sortLongs(darray, list.getItems(), 0, list.size2(), ascending);
	}


	//endregion public array sorting static methods
	//region public static default read methods
	// #####      Static Read Default Methods      ######


	public static short readShort(DataInputStream kis) throws IOException {
		// The cast keeps the low 16 bits of the combined value.
		return (short) readBits(kis, 2);
	}

	public static int readInt(DataInputStream kis) throws IOException {
		return (int) readBits(kis, 4);
	}

	// combines bnum bytes using the shift and mask tables
	private static long readBits(DataInputStream kis, int bnum) throws IOException {
		long lcomp = 0;
		for (int kloc = 0; kloc < bnum; kloc++) {
			// Each byte read is shifted and masked by the table entry for its position, then ORed
			// into the result. readByte throws EOFException if the stream ends before bnum bytes
			// have been read.
			lcomp |= (((long) kis.readByte()) << BYTE_SHIFTS[kloc]) & BYTE_MASKS[kloc];
		}
		return lcomp;
	}


	//endregion public static default read methods
}
