package com.jalvinex.sf.server.common.querygenerator;

import com.collabnet.ctf.base.SfSystemException;
import com.jalvinex.sf.server.common.querygenerator.clause.EqualityClause;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.common.util.NewServiceLookupUtil;
import com.jalvinex.sf.server.services.core.DataList;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A SELECT of named fields from one table, with where clauses joined by AND and an ORDER BY. It is
 * built once and executed many times with different bind values.
 */
public class Query {
    private final String mTable;
    private final Map<String, FieldElement> mFields = new LinkedHashMap<String, FieldElement>();
    private final List<EqualityClause> mWhere = new ArrayList<EqualityClause>();
    private final List<FieldElement> mOrderBy = new ArrayList<FieldElement>();

    /** @param fieldColumns field names mapped to their columns, in select order */
    public Query(String table, Map<String, String> fieldColumns) {
        mTable = table;
        for (Map.Entry<String, String> field : fieldColumns.entrySet()) {
            mFields.put(field.getKey(), new FieldElement(field.getKey(), field.getValue()));
        }
    }

    public FieldElement getFieldElement(String name) throws QueryException {
        FieldElement field = mFields.get(name);
        if (field == null) {
            throw new QueryException("No field " + name + " in " + mTable);
        }
        return field;
    }

    public void addWhere(EqualityClause clause) {
        mWhere.add(clause);
    }

    public void addOrderByColumn(FieldElement field) {
        mOrderBy.add(field);
    }

    public String getSql() {
        StringBuilder sql = new StringBuilder("SELECT ");
        String separator = "";
        for (FieldElement field : mFields.values()) {
            sql.append(separator).append(field.getColumn());
            separator = ", ";
        }
        sql.append(" FROM ").append(mTable);
        separator = " WHERE ";
        for (EqualityClause clause : mWhere) {
            sql.append(separator).append(clause.getSql());
            separator = " AND ";
        }
        separator = " ORDER BY ";
        for (FieldElement field : mOrderBy) {
            sql.append(separator).append(field.getColumn());
            separator = ", ";
        }
        return sql.toString();
    }

    /**
     * Runs the query with the values of its bind variables taken from params by name, and adds
     * one row per result to list, whose column names become the field names.
     */
    public DataList execute(DataList list, Map params) {
        list.setColumnNames(mFields.keySet().toArray(new String[0]));
        try (Connection connection = NewServiceLookupUtil.getInstance().getConnection();
                PreparedStatement statement = connection.prepareStatement(getSql())) {
            for (int i = 0; i < mWhere.size(); i++) {
                Object value = mWhere.get(i).getValue();
                if (value instanceof BindVariable) {
                    String name = ((BindVariable) value).getName();
                    if (!params.containsKey(name)) {
                        throw new SfSystemException("No value for bind variable " + name);
                    }
                    value = params.get(name);
                }
                statement.setObject(i + 1, value);
            }
            try (ResultSet resultSet = statement.executeQuery()) {
                while (resultSet.next()) {
                    Object[] row = new Object[mFields.size()];
                    for (int i = 0; i < row.length; i++) {
                        row[i] = resultSet.getObject(i + 1);
                    }
                    list.add(row);
                }
            }
        } catch (SQLException e) {
            throw new SfSystemException(e);
        }
        return list;
    }
}
