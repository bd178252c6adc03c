/*
 * Builds a pe3 whose constructor gets the fixed type string "moov".
 */
package unnamed;

public final class MovieBox extends pe3 {
	public MovieBox() {
		super("moov");
	}
}
