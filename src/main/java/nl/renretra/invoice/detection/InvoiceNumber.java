package nl.renretra.invoice.detection;

import java.math.BigDecimal;

/**
 * A number found in invoice text: its parsed value, the text as written and the score the
 * heuristics gave it.
 */
public class InvoiceNumber {

	private final BigDecimal value;
	private final String text;
	private Integer score;

	public InvoiceNumber(BigDecimal value, String text) {
		this.value = value;
		this.text = text;
	}

	public InvoiceNumber withScore(Integer score) {
		InvoiceNumber scored = new InvoiceNumber(value, text);
		scored.score = score;
		return scored;
	}

	public BigDecimal getValue() {
		return value;
	}

	public String getText() {
		return text;
	}

	public Integer getScore() {
		return score;
	}
}
