/*
 * Ordering that rows implement for sorting; TextItem compares by its text.
 */
package unnamed;

public interface SortKey {
	int compareTo(SortKey other);
}
