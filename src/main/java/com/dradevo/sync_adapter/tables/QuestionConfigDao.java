/*
 * Declares reads, replace-on-conflict bulk inserts and deletes on question_config, most of them
 * scoped to one groupName.
 */
package com.dradevo.sync_adapter.tables;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface QuestionConfigDao {
    /**
     * Rows come back ordered by positionIndex ascending.
     */
    @Query("select * from question_config where  groupName = :group order by positionIndex ASC")
    List<QuestionConfig> getAllQuestionsWithGroupName(String group);

    /**
     * Returns the row count rather than a boolean. It is 0 when the group has no rows, and a null
     * group matches nothing.
     */
    @Query("select count(*) from question_config where  groupName = :group")
    int hasQuestionConfigData(String group);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<QuestionConfig> list);

    /**
     * Deletes only the given group's rows, while deleteAllQuestions clears every group.
     */
    @Query("delete from question_config where groupName = :group")
    void deleteQuestionsWithGroup(String group);

    @Query("delete from question_config")
    void deleteAllQuestions();
}
