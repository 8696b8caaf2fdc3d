package tasks;

import app.taskapi.ResultSource;

// The result source under the name the deferred tasks use.
public class TaskCompletion extends ResultSource {
}
