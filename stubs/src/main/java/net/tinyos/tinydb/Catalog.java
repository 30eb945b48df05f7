// Stand-in for the TinyOS Java SDK, not the real SDK:
// the attributes of the motes, read from a file, one name a line.
package net.tinyos.tinydb;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class Catalog {
	public static Catalog curCatalog;

	private List attrs = new ArrayList();

	public Catalog(String file) throws IOException {
		for (String line : Files.readAllLines(Paths.get(file))) {
			if (line.trim().length() > 0) {
				attrs.add(new Attr(line.trim()));
			}
		}
	}

	public static Catalog currentCatalog() {
		return curCatalog;
	}

	public int numAttrs() {
		return attrs.size();
	}

	public Attr getAttr(int i) {
		return (Attr) attrs.get(i);
	}

	public static class Attr {
		private String name;

		Attr(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}
}
