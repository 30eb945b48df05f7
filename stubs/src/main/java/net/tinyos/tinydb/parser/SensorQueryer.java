// Stand-in for the TinyOS Java SDK, not the real SDK: parses SELECT a, b FROM sensors
// [WHERE comparisons joined by AND / OR, in parentheses or not] [EPOCH DURATION ms]; attributes
// must be in the catalog.
package net.tinyos.tinydb.parser;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tinyos.tinydb.Catalog;
import net.tinyos.tinydb.TinyDBQuery;

/**
 * In this stub, WHERE becomes an OR of ANDs by multiplying out each parenthesized group, so (a<1
 * OR b<1) AND c>2 becomes two conjunctions, each ending with c>2. With no current catalog, every
 * attribute is refused as unknown.
 */
public class SensorQueryer {
	private static final String NUMBER = "-?\\d+(\\.\\d+)?";
	private static final Pattern TOKEN = Pattern.compile(NUMBER + "|\\w+|<=|>=|<>|!=|\\S");

	private List tokens = new ArrayList();
	private int pos;

	private SensorQueryer(String sql) {
		Matcher m = TOKEN.matcher(sql);
		while (m.find()) {
			tokens.add(m.group());
		}
	}

	public static TinyDBQuery translateQuery(String sql, byte queryId) throws ParseException {
		SensorQueryer p = new SensorQueryer(sql);
		TinyDBQuery query = new TinyDBQuery(queryId);
		p.expect("SELECT");
		do {
			query.addField(p.attribute());
		} while (p.accept(","));
		p.expect("FROM");
		p.expect("SENSORS");
		if (p.accept("WHERE")) {
			for (Object conjunction : p.disjunction()) {
				query.addConjunction((List) conjunction);
			}
		}
		if (p.accept("EPOCH")) {
			p.expect("DURATION");
			query.setEpochDuration(Integer.parseInt(p.next("\\d+", "a duration")));
		}
		if (p.pos < p.tokens.size()) {
			throw new ParseException("Unexpected '" + p.tokens.get(p.pos) + "' in " + sql);
		}
		return query;
	}

	/** Comparisons joined by AND / OR, a group in parentheses as one term, made an OR of ANDs. */
	private List disjunction() throws ParseException {
		List disjunction = new ArrayList();
		do {
			List conjunctions = new ArrayList();
			conjunctions.add(new ArrayList());
			do {
				List terms = new ArrayList();
				if (accept("(")) {
					terms = disjunction();
					expect(")");
				} else {
					List comparison = new ArrayList();
					comparison.add(new String[] {attribute(), next("<>|!=|[<>]=?|=", "a comparison"), next(NUMBER, "a number")});
					terms.add(comparison);
				}
				List product = new ArrayList();
				for (Object left : conjunctions) {
					for (Object right : terms) {
						List both = new ArrayList((List) left);
						both.addAll((List) right);
						product.add(both);
					}
				}
				conjunctions = product;
			} while (accept("AND"));
			disjunction.addAll(conjunctions);
		} while (accept("OR"));
		return disjunction;
	}

	private String next(String pattern, String what) throws ParseException {
		String token = pos < tokens.size() ? (String) tokens.get(pos++) : "the end";
		if (!token.matches(pattern)) {
			throw new ParseException("Expected " + what + ", found '" + token + "'");
		}
		return token;
	}

	private boolean accept(String word) {
		if (pos < tokens.size() && word.equalsIgnoreCase((String) tokens.get(pos))) {
			pos++;
			return true;
		}
		return false;
	}

	private void expect(String word) throws ParseException {
		if (!accept(word)) {
			throw new ParseException("Expected " + word + " at token " + (pos + 1));
		}
	}

	private String attribute() throws ParseException {
		String name = next("\\w+", "an attribute");
		Catalog catalog = Catalog.currentCatalog();
		for (int i = 0; catalog != null && i < catalog.numAttrs(); i++) {
			if (catalog.getAttr(i).getName().equals(name)) {
				return name;
			}
		}
		throw new ParseException("Unknown attribute '" + name + "'");
	}
}
