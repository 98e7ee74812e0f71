/*
 * Empty interface with no members; ConfigRepositoryImpl implements it.
 */
package com.evnozo.core.repository;

public interface CoreRepository {
}
