package unnamed;

public class Colors {
	/**
	 * Indexed by colour role. Slots not set below stay 0, which reads as black; indices past 42
	 * throw.
	 */
	private static final int[] table = new int[43];

	public static int get(final int index) {
		return Colors.table[index];
	}

	static {
		// list text and background
		Colors.table[1] = 0x000000;
		Colors.table[2] = 0xFFFFFF;
		// bar colour, its gradient end and its text
		Colors.table[8] = 0x2050A0;
		Colors.table[9] = 0x6090E0;
		Colors.table[10] = 0xFFFFFF;
		// scrollbar track and thumb
		Colors.table[11] = 0xE0E0E0;
		Colors.table[12] = 0x606060;
		// memory bar back and front
		Colors.table[32] = 0xC00000;
		Colors.table[33] = 0x00C000;
		// selection fill and outline
		Colors.table[34] = 0xC0D8FF;
		Colors.table[35] = 0x2050A0;
		// message and progress box frame (and text) and fill
		Colors.table[41] = 0x000000;
		Colors.table[42] = 0xFFFFE0;
	}
}
