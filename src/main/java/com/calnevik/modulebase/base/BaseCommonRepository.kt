package com.calnevik.modulebase.base

/**
 * Marks the repositories of the newer modules.
 */
interface BaseCommonRepository
