/*
 * Holds the shared URL roots, and each admin resource builds its PATH by appending a segment to
 * ROOT.
 */
package ru.elrinex.middleware.api.admin.resource;

public class AdminApiPaths {

    public static final String ROOT = "/admin/rest";

    public static final String MANAGEMENT_ROOT = "/instr";

}
