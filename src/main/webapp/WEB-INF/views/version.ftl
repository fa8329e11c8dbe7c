<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Version</title></head>
<body>
<p>User: ${user}</p>
<p>Version of ${versionInfo.code}: ${versionInfo.version}</p>
</body>
</html>
