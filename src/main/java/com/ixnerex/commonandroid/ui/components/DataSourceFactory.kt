/*
 * Holds an optional Media3 data source factory as a comparable value.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.media3.datasource.DataSource

data class DataSourceFactory(val factory: DataSource.Factory?)
