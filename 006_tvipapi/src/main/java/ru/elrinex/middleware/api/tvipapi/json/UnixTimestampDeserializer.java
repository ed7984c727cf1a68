/*
 * Turns a JSON token that holds Unix seconds into a java.util.Date for Jackson.
 */
package ru.elrinex.middleware.api.tvipapi.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.util.Date;

public class UnixTimestampDeserializer extends JsonDeserializer<Date> {
	@Override
	public Date deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
		// Empty or whitespace-only text yields null instead of a parse failure.
		if (jsonParser.getText() == null || jsonParser.getText().trim().length() == 0) {
			return null;
		}
		// Appending three zeros multiplies the seconds by 1000 as text, so 90 becomes 90000
		// milliseconds and -5 becomes -5000. A fractional or non-numeric value makes parseLong
		// throw NumberFormatException.
		return new Date(Long.parseLong(jsonParser.getText().trim() + "000"));
	}
}
