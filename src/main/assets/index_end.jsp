<!DOCTYPE html>
<html>
<head><meta charset="utf-8"><meta name="viewport" content="width=device-width, initial-scale=1"></head>
<body>
<form method="get" action="http://quiz-site.example/boi-ngay-sinh">
<p>Ngày <input type="number" name="ngay"></p>
<p>Tháng <input type="number" name="thang"></p>
<p>Năm <input type="number" name="nam"></p>
<p><input type="submit" value="Xem"></p>
</form>
</body>
</html>
