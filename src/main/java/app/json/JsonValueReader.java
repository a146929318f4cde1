/*
 * Converts the parser's current token into a plain Java value, recursing into arrays and objects.
 * readValue dispatches on the token id: scalars are read from the parser, and numbers are taken
 * from ParserBase's cached representations, which are filled on demand. Containers are collected
 * through the reader's shared list and map builders. Each call leaves the parser on the last token
 * of the value it consumed, so container loops call nextToken before testing for the end marker.
 */
package app.json;

import api.Feature;
import api.JsonReadException;
import base.TokenSupport;
import core.JsonToken;
import io.NumberInput;
import parser.JsonParser;
import parser.ParserBase;
import text.StringUtil;
import util.Errors;
import util.TextBuffer;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public abstract class JsonValueReader extends TokenSupport {
	// Token ids: 1 starts an object, 3 starts an array, 6 to 12 are scalar values.
	public static Object readValue(JsonReader reader, JsonParser jsonParser) {
		// With no current token the id is 0, which reaches the default branch and throws.
		int tokenId;
		JsonToken token = jsonParser.currentToken;
		if (token == null) {
			tokenId = 0;
		} else {
			tokenId = token.id;
		}
		int numberType;
		int intValue;
		if (tokenId != 1) {
			if (tokenId != 3) {
				switch (tokenId) {
					case 6:
						return jsonParser.getText();
					case 7:
						// Number type 1 is read as an int, 2 as a long, and anything else as a
						// BigInteger.
						numberType = jsonParser.getNumberType();
						ParserBase parserBase = (ParserBase) jsonParser;
						if (numberType != 1) {
							if (numberType != 2) {
								// numTypesValid is a bit set of cached forms: as the conversions
								// below show, bit 1 is int, 2 long, 4 BigInteger, 8 double and
								// 0x10 BigDecimal. A zero set means nothing is parsed yet, so the
								// text is parsed first, asking for the BigInteger form.
								int bigIntValid = parserBase.numTypesValid;
								if ((bigIntValid & 4) == 0) {
									if (bigIntValid == 0) {
										parserBase.parseNumericValue(4);
									}
									int bigIntTypes = parserBase.numTypesValid;
									if ((bigIntTypes & 4) == 0) {
										// Converts from the first cached form found, checked in
										// the order BigDecimal, long, int, double; if none of
										// these bits is set, an internal error is raised.
										if ((bigIntTypes & 0x10) != 0) {
											parserBase.numberBigInt = parserBase.numberBigDecimal.toBigInteger();
										} else if ((bigIntTypes & 2) != 0) {
											parserBase.numberBigInt = BigInteger.valueOf(parserBase.numberLong);
										} else if ((bigIntTypes & 1) != 0) {
											parserBase.numberBigInt = BigInteger.valueOf(parserBase.numberInt);
										} else {
											if ((bigIntTypes & 8) == 0) {
												Errors.throwInternal();
												throw null;
											}
											parserBase.numberBigInt = BigDecimal.valueOf(parserBase.numberDouble).toBigInteger();
										}
										// Marks the BigInteger form as cached so later reads
										// return it directly.
										parserBase.numTypesValid |= 4;
									}
								}
								return parserBase.numberBigInt;
							}
							int longValid = parserBase.numTypesValid;
							if ((longValid & 2) == 0) {
								if (longValid == 0) {
									parserBase.parseNumericValue(2);
								}
								int longTypes = parserBase.numTypesValid;
								if ((longTypes & 2) == 0) {
									if ((longTypes & 1) != 0) {
										parserBase.numberLong = parserBase.numberInt;
									} else if ((longTypes & 4) != 0) {
										// A BigInteger outside the long range is reported as
										// overflow rather than silently truncated by longValue.
										if (ParserBase.BI_MIN_LONG.compareTo(parserBase.numberBigInt) > 0
												|| ParserBase.BI_MAX_LONG.compareTo(parserBase.numberBigInt) < 0) {
											parserBase.reportOverflowLong();
											throw null;
										}
										parserBase.numberLong = parserBase.numberBigInt.longValue();
									} else if ((longTypes & 8) != 0) {
										double doubleValue = parserBase.numberDouble;
										// The bounds are plus and minus 2^63 as doubles, so 1e19
										// reports overflow while 9e18 is cast to a long.
										if (doubleValue < -9.223372036854776E18 || doubleValue > 9.223372036854776E18) {
											parserBase.reportOverflowLong();
											throw null;
										}
										parserBase.numberLong = (long) doubleValue;
									} else {
										if ((longTypes & 0x10) == 0) {
											Errors.throwInternal();
											throw null;
										}
										if (ParserBase.BD_MIN_LONG.compareTo(parserBase.numberBigDecimal) > 0
												|| ParserBase.BD_MAX_LONG.compareTo(parserBase.numberBigDecimal) < 0) {
											parserBase.reportOverflowLong();
											throw null;
										}
										// Within range, longValue drops any fraction; for example,
										// 12.9 becomes 12.
										parserBase.numberLong = parserBase.numberBigDecimal.longValue();
									}
									parserBase.numTypesValid |= 2;
								}
							}
							return parserBase.numberLong;
						}
						// The fast path below runs only when nothing is cached yet and the token
						// is an integer.
						int intValid = parserBase.numTypesValid;
						int intBit = intValid & 1;
						if (intBit == 0) {
							if (intValid == 0) {
								if (parserBase.currentToken == JsonToken.VALUE_NUMBER_INT) {
									// Digits are read straight from the text buffer, and a
									// negative inputStart is clamped to 0. For a negative number,
									// start skips the minus sign and the sign is applied
									// afterwards. Nine digits always fit an int; for example,
									// -123456789 parses 123456789 and then negates it.
									TextBuffer textBuffer = parserBase.textBuffer;
									char[] chars = textBuffer.getTextBuffer();
									int start = textBuffer.inputStart;
									if (start < 0) {
										start = 0;
									}
									int length = parserBase.intLength;
									if (parserBase.numberNegative) {
										start++;
									}
									if (length <= 9) {
										intValue = NumberInput.parseInt(chars, start, length);
										if (parserBase.numberNegative) {
											intValue = -intValue;
										}
										parserBase.numberInt = intValue;
										// Int becomes the only cached form, since the set was
										// empty.
										parserBase.numTypesValid = 1;
										return Integer.valueOf(intValue);
									}
								}
								// Numbers of ten or more digits, and non-integer tokens, go
								// through the full parse; if that produces no int form, the result
								// is converted.
								parserBase.parseNumericValue(1);
								if ((parserBase.numTypesValid & 1) == 0) {
									parserBase.convertNumberToInt();
								}
								intValue = parserBase.numberInt;
							} else {
								// Another form is already cached, so it is converted to an int.
								if (intBit == 0) {
									parserBase.convertNumberToInt();
								}
								intValue = parserBase.numberInt;
							}
						} else {
							intValue = parserBase.numberInt;
						}
						return Integer.valueOf(intValue);
					case 8:
						// Unless BigDecimal is forced, number type 4 yields a Float and type 5 a
						// Double; any other type falls through to the BigDecimal path.
						if (!Feature.USE_BIG_DECIMAL_FOR_FLOATS.isEnabled(reader.features)) {
							numberType = jsonParser.getNumberType();
							if (numberType == 4) {
								return Float.valueOf((float) jsonParser.getDoubleValue());
							}
							if (numberType == 5) {
								return Double.valueOf(jsonParser.getDoubleValue());
							}
						}
						ParserBase decimalParser = (ParserBase) jsonParser;
						int decimalValid = decimalParser.numTypesValid;
						if ((decimalValid & 0x10) == 0) {
							if (decimalValid == 0) {
								decimalParser.parseNumericValue(16);
							}
							int decimalTypes = decimalParser.numTypesValid;
							if ((decimalTypes & 0x10) == 0) {
								// From a cached double, the BigDecimal is built from the token
								// text rather than from the double, which keeps the digits as
								// written; for example, 0.1 stays exactly 0.1 instead of becoming
								// the double's binary expansion.
								if ((decimalTypes & 8) != 0) {
									String text = decimalParser.getText();
									BigDecimal decimal;
									try {
										decimal = new BigDecimal(text);
									} catch (NumberFormatException e) {
										// Rethrows with the offending text included in the
										// message.
										throw new NumberFormatException(StringUtil.concat("Value \"", text,
												"\" can not be represented as BigDecimal"));
									}
									decimalParser.numberBigDecimal = decimal;
								} else if ((decimalTypes & 4) != 0) {
									decimalParser.numberBigDecimal = new BigDecimal(decimalParser.numberBigInt);
								} else if ((decimalTypes & 2) != 0) {
									decimalParser.numberBigDecimal = BigDecimal.valueOf(decimalParser.numberLong);
								} else {
									if ((decimalTypes & 1) == 0) {
										Errors.throwInternal();
										throw null;
									}
									decimalParser.numberBigDecimal = BigDecimal.valueOf(decimalParser.numberInt);
								}
								decimalParser.numTypesValid |= 0x10;
							}
						}
						return decimalParser.numberBigDecimal;
					case 9:
						return Boolean.TRUE;
					case 10:
						return Boolean.FALSE;
					case 11:
					case 12:
						return null;
					default:
						String message = "Unexpected value token: " + TokenSupport.describeToken(jsonParser);
						// The read exception escapes undeclared through sneakyThrow, which always
						// throws, so this throw statement is never reached.
						throw sneakyThrow(new JsonReadException(message, jsonParser.getLocation(), null, 0));
				}
			}
			// Advances past the start token. An empty array returns at once, a one-element array
			// skips the loop, and longer arrays are collected in the builder's list.
			boolean useLists = reader.useListsForArrays;
			ContainerBuilder listBuilder = reader.listBuilder;
			JsonToken endArray = JsonToken.END_ARRAY;
			if (useLists) {
				JsonToken next = jsonParser.nextToken();
				if (next == endArray) {
					// An empty array becomes a fresh mutable ArrayList, unless READ_ONLY is set,
					// which returns the shared immutable empty list.
					if (!Feature.READ_ONLY.isEnabled(listBuilder.features)) {
						return new ArrayList(0);
					}
					return Collections.emptyList();
				}
				// The builder's slot is still free here, so a nested container inside this element
				// may use it, and it releases the slot before returning.
				Object first = readValue(reader, jsonParser);
				if (jsonParser.nextToken() == endArray) {
					ContainerBuilder singleBuilder = listBuilder.getOrCreateList();
					((ArrayList) singleBuilder.value).add(first);
					ArrayList arrayList = (ArrayList) singleBuilder.value;
					// Nulling value detaches the list, so the next getOrCreateList on this builder
					// starts a new list instead of appending to the one returned.
					singleBuilder.value = null;
					return arrayList;
				}
				ContainerBuilder builder = listBuilder.getOrCreateList();
				((ArrayList) builder.value).add(first);
				do {
					// While this list occupies the slot, nested arrays inside the element find it
					// taken and get a fresh builder, so their elements never mix with this list.
					Object element = readValue(reader, jsonParser);
					((ArrayList) builder.value).add(element);
				} while (jsonParser.nextToken() != endArray);
				ArrayList list = (ArrayList) builder.value;
				builder.value = null;
				return list;
			}
			JsonToken next = jsonParser.nextToken();
			if (next == endArray) {
				// Without lists, arrays come back as Object[], and every empty array shares the
				// same zero-length instance.
				return ContainerBuilder.EMPTY_ARRAY;
			}
			Object first = readValue(reader, jsonParser);
			if (jsonParser.nextToken() == endArray) {
				return new Object[] { first };
			}
			ContainerBuilder arrayBuilder = listBuilder.getOrCreateList();
			((ArrayList) arrayBuilder.value).add(first);
			do {
				Object element = readValue(reader, jsonParser);
				((ArrayList) arrayBuilder.value).add(element);
			} while (jsonParser.nextToken() != endArray);
			ArrayList elements = (ArrayList) arrayBuilder.value;
			arrayBuilder.value = null;
			// Copies the collected elements into an Object[] of exactly the right size.
			Object[] array = new Object[elements.size()];
			elements.toArray(array);
			return array;
		} else {
			return readMap(reader, jsonParser, reader.mapBuilder);
		}
	}

	/**
	 * Reads an object whose start token is current. When nextToken lands on FIELD_NAME, the parser
	 * advances once more so that it sits on the value, and getCurrentName supplies that field's
	 * name. An empty object returns a new map from newMap, or the immutable empty map when
	 * READ_ONLY is set.
	 */
	public static Map readMap(JsonReader reader, JsonParser jsonParser, ContainerBuilder mapBuilder) {
		JsonToken next;
		JsonToken first = jsonParser.nextToken();
		JsonToken fieldName = JsonToken.FIELD_NAME;
		if (first == fieldName) {
			first = jsonParser.nextToken();
		}
		JsonToken endObject = JsonToken.END_OBJECT;
		if (first == endObject) {
			if (!Feature.READ_ONLY.isEnabled(mapBuilder.features)) {
				return mapBuilder.newMap(4);
			}
			return Collections.emptyMap();
		}
		String firstName = jsonParser.getCurrentName();
		Object firstValue = readValue(reader, jsonParser);
		JsonToken afterFirst = jsonParser.nextToken();
		// Skips a FIELD_NAME if one is present, then tests for END_OBJECT to detect a single-field
		// object.
		if ((afterFirst == fieldName ? jsonParser.nextToken() : afterFirst) == endObject) {
			ContainerBuilder singleBuilder = mapBuilder.getOrCreateMap();
			((Map) singleBuilder.value).put(firstName, firstValue);
			Map map = (Map) singleBuilder.value;
			singleBuilder.value = null;
			return map;
		}
		ContainerBuilder builder = mapBuilder.getOrCreateMap();
		((Map) builder.value).put(firstName, firstValue);
		do {
			String name = jsonParser.getCurrentName();
			Object value = readValue(reader, jsonParser);
			((Map) builder.value).put(name, value);
			next = jsonParser.nextToken();
			if (next == fieldName) {
				next = jsonParser.nextToken();
			}
		} while (next != endObject);
		Map map = (Map) builder.value;
		builder.value = null;
		return map;
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so any throwable, checked or not, propagates
		// unchanged; the RuntimeException return type lets callers write throw sneakyThrow(...).
		throw (T) thrown;
	}
}
