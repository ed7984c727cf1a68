package com.jalvinex.sf.server.common.querygenerator.clause;

import com.jalvinex.sf.server.common.querygenerator.QueryException;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;

/**
 * Compares a field with a value: a BindVariable, filled at execution, or a constant. The operator
 * is an index into OPERATORS: 0 "=", 1 "<>", 2 "<", 3 "<=", 4 ">", 5 ">=", 6 "LIKE".
 */
public class EqualityClause {
    private static final String[] OPERATORS = {"=", "<>", "<", "<=", ">", ">=", "LIKE"};

    private final FieldElement mField;
    private final String mOperator;
    private final Object mValue;

    public EqualityClause(FieldElement field, int operator, Object value) throws QueryException {
        if (operator < 0 || operator >= OPERATORS.length) {
            throw new QueryException("Unknown operator " + operator);
        }
        mField = field;
        mOperator = OPERATORS[operator];
        mValue = value;
    }

    /** The SQL condition, with "?" in place of the value. */
    public String getSql() {
        return mField.getColumn() + " " + mOperator + " ?";
    }

    public Object getValue() {
        return mValue;
    }
}
