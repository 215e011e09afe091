<h2>Ngày 15</h2>
