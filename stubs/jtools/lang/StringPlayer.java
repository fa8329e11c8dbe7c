/*
 * Stand-in for the jtools string library, which no registry serves: only the members this
 * project calls.
 */
package jtools.lang;

public class StringPlayer {

	public static class Blank {

		/**
		 * True when the text is not null and holds something other than white space.
		 */
		public static boolean isNotBlank(String text) {
			return text != null && text.trim().length() > 0;
		}

		/**
		 * Null becomes "", any other text is returned as it is.
		 */
		public static String transNull(String text) {
			return text == null ? "" : text;
		}
	}
}
